/*
 * A hot-tag row holder. initViews finds a tag layout and a change icon in item_hot_tag, throws
 * when either is missing, and keeps both in a ClickableDialogBinding. bindData fills the layout
 * from hotTags, which must be set from outside before binding, then wires the tag and icon clicks.
 * The SourceGroup argument is only type-checked.
 */
package app.iconpack.ui

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.DispatchClickListener
import app.ui.base.BaseViewHolder
import app.ui.dispatch.MultiDispatchListener
import app.ui2.WrapperHolder
import app.util2.ClickableDialogBinding
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.live.wallpaper.theme.background.launcher.free.view.MultipleItemsPerRowLayout

class HotTagSection(val listener: WrapperHolder) : BaseViewHolder(1) {
    var binding: ClickableDialogBinding? = null

    var hotTags : List<*>? = null

    override fun initViews() {
        val view = itemView ?: return
        // id tracks the view being looked up so the exception names the first missing one.
        var id = R.id.multiple_group
        val layout = j_2.l(R.id.multiple_group, view) as MultipleItemsPerRowLayout?
        if (layout != null) {
            id = R.id.iv_change
            val imageView = j_2.l(R.id.iv_change, view) as ImageView?
            if (imageView != null) {
                view as ConstraintLayout
                // Here first is the tag layout and second is the icon, the reverse of
                // HistorySection's order.
                binding = ClickableDialogBinding(26, layout, imageView)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindData(position: Int, data: Any) {
        data as SourceGroup

        binding?.run {
            (this.first as MultipleItemsPerRowLayout?) ?.run {
                val tags = this@HotTagSection.hotTags
                this.dataList = tags
                // The cap is only ever lowered here. For example, a maxCount of 8 with 5 tags
                // becomes 5, while 12 tags leave it at 8. A null list leaves the cap unchanged.
                if (tags != null && tags.size < this.maxCount) {
                    this.maxCount = tags.size
                }
                // This runs after dataList and maxCount are set, so the rebuild uses both.
                this.updateViews()
                this.setOnMultipleTVItemClickListener(MultiDispatchListener(this@HotTagSection, 16))
            }

            (this.second as ImageView?) ?. run {
                this.setOnClickListener(DispatchClickListener(this@HotTagSection, 9))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_hot_tag
    }
}
