/*
 * A search-history row holder. initViews finds a delete icon and a tag group in item_history,
 * throws when either is missing, and keeps both in a DiyColorBinding. bindData styles the group,
 * fills it from historyItems and wires both click listeners. historyItems is assigned from outside
 * the holder, so it must be set before each bindData call. The SourceGroup passed in is only
 * type-checked.
 */
package app.iconpack.ui

import android.util.TypedValue
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.DispatchClickListener
import app.common.DiyColorBinding
import app.listeners.TagClickListener
import app.ui.base.BaseViewHolder
import app.ui2.WrapperHolder
import app.views.TextStyle
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.live.wallpaper.theme.background.launcher.free.ui.view.MultipleTextViewGroup
import com.mbridge.msdk.advanced.signal.c_2

class HistorySection(val listener: WrapperHolder,
                     val hideHistory: () -> Unit) : BaseViewHolder(1) {
    var binding: DiyColorBinding? = null

    var historyItems : List<*>? = null

    override fun initViews() {
        val view = itemView ?: return
        // id always names the view currently being looked up, so the exception reports the first
        // one missing. For example, if iv_delete is found but multiple_group is not, the message
        // names multiple_group.
        var id = R.id.iv_delete
        val imageView = j_2.l(R.id.iv_delete, view) as ImageView?
        if (imageView != null) {
            id = R.id.multiple_group
            val group = j_2.l(R.id.multiple_group, view) as MultipleTextViewGroup?
            if (group != null) {
                // This cast only checks that the root is a ConstraintLayout; any other root throws
                // ClassCastException.
                view as ConstraintLayout
                // first is the delete icon and second is the tag group; bindData depends on this
                // order.
                binding = DiyColorBinding(26, imageView, group)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindData(position: Int, data: Any) {
        // The cast fails fast on the wrong item type. The displayed entries come from
        // historyItems, not from data.
        data as SourceGroup

        binding ?.run {
            (this.second as MultipleTextViewGroup?)?.setWdStyle(TextStyle.STYLE3)
            (this.second as MultipleTextViewGroup?)?.setExpandWidth(c_2.n(getContext(), TypedValue.COMPLEX_UNIT_DIP, 28).toInt())
            (this.second as MultipleTextViewGroup?)?.setExpandHeight(c_2.n(getContext(), TypedValue.COMPLEX_UNIT_DIP, 24).toInt())

            (this.second as MultipleTextViewGroup?)?.dataList = historyItems
            (this.second as MultipleTextViewGroup?)?.updateViews()

            (this.second as MultipleTextViewGroup?)?.setOnMultipleTVItemClickListener(TagClickListener(this@HistorySection, 9))

            (this.first as ImageView?)?.setOnClickListener(DispatchClickListener(this@HistorySection, 8))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_history
    }
}
