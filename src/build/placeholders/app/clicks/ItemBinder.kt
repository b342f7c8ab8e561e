// Placeholder for src/main/java/app/clicks/ItemBinder.kt, built only while that file is left out
// (its other rows need bindings and helpers of screens not in the build yet): the section title
// row (TITLE_LAYOUT_ITEM) of the control center's permission list, as that file binds it.
package app.clicks

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.iconpack.ui.TitleModel
import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.R

open class ItemBinder(val viewType: Int) : BaseViewHolder(1) {
    var binding: Any? = null

    private class TripleTextBinding(val title: TextView, val subTitle: TextView, val tvNum: TextView)

    override fun getLayoutId(): Int = R.layout.item_title

    override fun bindViews() {
        val root = itemView ?: return
        binding = TripleTextBinding(
            ViewCompat.requireViewById(root, R.id.title), ViewCompat.requireViewById(root, R.id.subTitle),
            ViewCompat.requireViewById(root, R.id.tvTitle),
        )
    }

    override fun bindData(position: Int, item: Any?) {
        val titleModel = item as TitleModel
        (binding as TripleTextBinding?)?.apply {
            title.text = titleModel.title
            tvNum.text = titleModel.num
            val sub = titleModel.subTitle
            subTitle.visibility = if (sub.isNotBlank()) View.VISIBLE else View.GONE
            subTitle.text = sub
        }
    }

    companion object {
        const val TITLE_LAYOUT_ITEM = 4
    }
}
