/*
 * Shows the no-result message for the current search: bindData reads the last query from the
 * SearchFragment behind the listener and formats it into the search_no_result string.
 */
package app.iconpack.ui

import android.widget.TextView
import androidx.core.view.ViewCompat
import app.ui.base.BaseViewHolder
import app.ui2.SearchFragment
import app.ui2.WrapperHolder
import com.live.wallpaper.theme.background.launcher.free.R

/** The search list's row for a search without hits: says so for the keyword searched. */
class EmptySearchHolder(val listener: WrapperHolder) : BaseViewHolder(1) {
    private var textView: TextView? = null

    override fun getLayoutId(): Int = R.layout.item_search_empty

    override fun initViews() {
        textView = ViewCompat.requireViewById(itemView, R.id.tv_empty)
    }

    override fun bindData(position: Int, data: Any?) {
        // When the listener's target is not a SearchFragment, the keyword is empty.
        val keyword = (listener.target as? SearchFragment)?.lastQuery.orEmpty()
        textView?.text = getContext().getString(R.string.search_no_result, keyword)
    }
}
