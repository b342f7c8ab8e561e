/*
 * Shows one widget cell: a preview image loaded with Glide and a selection mark that appears only
 * while the cell is selectable and mirrors the widget's isSelected flag.
 */
package app.iconpack.ui

import android.net.Uri
import android.view.View
import android.widget.ImageView

import app.ui.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

/**
 * selectable is a var so the owning adapter can change it before each bind; bindData reads it on
 * every call.
 */
open class WidgetItemDelegate constructor(var selectable: Boolean) : BaseViewHolder(1) {

    var iconView: ImageView? = null
    var selectedMark: ImageView? = null


    override fun getLayoutId(): Int = R.layout.ly_item_widget

    /**
     * An id that is not in the layout leaves its field null, and bindData then skips that view.
     */
    final override fun bindViews() {
        itemView?.let { root ->
            iconView = root.findViewById(R.id.icon_view)
            selectedMark = root.findViewById(R.id.selected_mark)

        }
    }

    final override fun bindData(position: Int, data: Any?) {
        val widget = data as WidgetItem
        selectedMark?.visibility = if (selectable) View.VISIBLE else View.GONE
        if (selectable) {
            selectedMark?.isSelected = widget.isSelected

        }
        iconView?.let { iv ->
            Glide.with(iv).clear(iv)
            val list = widget.list
            // Only type-800 widgets with a non-empty list load a preview, taken from the first
            // picture of the first entry. Otherwise no load starts and iconView stays cleared.
            if (widget.type == 800 && !list.isNullOrEmpty()) {
                val preview = list[0]
                preview.picList?.let { list ->
                    if (!list.isNullOrEmpty()) {
                        // Only the first URL is used; it is parsed as a Uri, and a failed load
                        // shows the broken-image placeholder.
                        var url = list[0]
                        Glide.with(iv)
                            .load(Uri.parse(url))
                            .transform(CenterCrop())
                            .error(R.drawable.ic_broken_image_placeholder)
                            .let { bd -> bd.into(iv) }

                    }
                }
            }

        }
    }
}
