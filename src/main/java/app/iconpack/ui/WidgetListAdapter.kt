/*
 * Lists WidgetItems through WidgetItemViewHolder and owns the watermark and unlock state those
 * holders read. setItems first unlocks items whose goods name is in unlockedGoodsNames.
 * createHolder seeds each new holder with the current state, and onBindViewHolder copies it again
 * before every bind, so a change to these fields reaches a recycled holder on its next bind.
 * Recycling a holder cancels its pending preview.
 */
package app.iconpack.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseViewHolder
import app.util2.Banner
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

class WidgetListAdapter : BaseItemAdapter() {
    var watermarkRemoved = false
    var watermarkDisabled = false
    /**
     * Both lateinit sets must be assigned before the first holder is created or bound, because
     * createHolder and onBindViewHolder read them.
     */
    lateinit var itemWatermarkRemoved: Set<String>
    var fragmentHolder: Banner? = null
    lateinit var watermarkRemoveDisabled: Any
    var unlockedGoodsNames: ArrayList<String>? = null

    override fun setItems(items: List<Any>?) {
        unlockedGoodsNames?.let { goodsNames ->
            if (items != null) {
                // Changes the given items in place: a locked item whose goods name is listed is
                // unlocked before the base adapter stores the list. With unlockedGoodsNames null,
                // nothing changes.
                for (item in items.filterIsInstance<WidgetItem>()) {
                    if (item.isLock && goodsNames.contains(item.themeGoodsName)) {
                        item.isLock = false
                    }
                }
            }
        }
        super.setItems(items)
    }

    override fun onBindViewHolder(itemHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (itemHolder as ItemViewHolder).delegate
        (viewHolder as? WidgetItemViewHolder)?.let {
            // Copied on each bind, not only at creation, so a flag changed after a holder was made
            // still applies when that holder is rebound.
            it.watermarkRemoved = watermarkRemoved
            it.watermarkDisabled = watermarkDisabled
            it.itemWatermarkRemoved = itemWatermarkRemoved
            it.fragmentHolder = fragmentHolder
            it.watermarkRemoveDisabled = watermarkRemoveDisabled
        }
        super.onBindViewHolder(itemHolder, position)
    }

    override fun createHolder(position: Int): BaseViewHolder {
        return WidgetItemViewHolder(1).apply {
            watermarkRemoved = this@WidgetListAdapter.watermarkRemoved
            watermarkDisabled = this@WidgetListAdapter.watermarkDisabled
            itemWatermarkRemoved = this@WidgetListAdapter.itemWatermarkRemoved
            fragmentHolder = this@WidgetListAdapter.fragmentHolder
            watermarkRemoveDisabled = this@WidgetListAdapter.watermarkRemoveDisabled
        }
    }

    override fun onViewRecycled(itemHolder: RecyclerView.ViewHolder) {
        val viewHolder = (itemHolder as? ItemViewHolder)?.delegate
        (viewHolder as? WidgetItemViewHolder)?.let { widgetHolder ->
            widgetHolder.views?.previewImage?.let { previewImage ->
                widgetHolder.pendingPreview?.let { previewImage.removeCallbacks(it) }
            }
            // Cleared so that the next bind has no stale runnable to remove.
            widgetHolder.pendingPreview = null
        }
        super.onViewRecycled(itemHolder)
    }
}
