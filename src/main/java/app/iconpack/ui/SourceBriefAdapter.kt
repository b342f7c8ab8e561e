/*
 * Shows SourceBrief items as widget, icon or generic brief holders chosen by type, with an
 * optional selection mode. While selecting, a tap flips the item's isSelected and only then
 * reaches selectionCallback. Switching mode clears every selection and redraws. Binding pushes the
 * mode into brief holders, and recycling cancels a holder's pending widget thumbnail task.
 */
package app.iconpack.ui

import androidx.recyclerview.widget.RecyclerView
import app.model.SourceType
import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

class SourceBriefAdapter(val type: SourceType): BaseItemAdapter() {
    override fun createItemHolder(position: Int): BaseViewHolder {
        return when(type) {
            SourceType.WIDGET -> WidgetListItem(selectionMode)
            SourceType.ICON -> IconPreviewItem(selectionMode, false)
            else -> SourceBriefViewHolder(selectionMode, type)
        }
    }

    /**
     * The flip happens before the callback, so the callback already sees the new isSelected value.
     */
    override fun onItemClick(position: Int) {
        if (selectionMode) {
            (items[position] as SourceBrief).isSelected = !(items[position] as SourceBrief).isSelected
            notifyItemChanged(position)
        }
        selectionCallback?.onItemClicked(position)
    }

    /** Told of each tap, after a selection change (the list's screen opens the item or counts the selection). */
    var selectionCallback: listener.OnItemClickListener? = null
    /**
     * Alias of selectionCallback; both names read and write the same listener.
     */
    var clickListener: listener.OnItemClickListener?
        get() = selectionCallback
        set(value) { selectionCallback = value }

    @JvmName("changeSelectionMode")
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    var selectionMode = false
        set(value) {
            // Setting the same value does nothing, so current selections survive repeated calls.
            if (field == value) return
            field = value
            items.forEach { (it as SourceBrief).isSelected = false }
            notifyDataSetChanged()
        }

    /**
     * Every row in one adapter shares a single view type taken from the enum ordinal.
     */
    override fun getItemViewType(position: Int): Int = type.ordinal

    /**
     * The mode is set before the base call, so a bind made by that call sees the current mode.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as ItemViewHolder).content as? SourceBriefViewHolder)?.selectMode = selectionMode
        super.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val content = (holder as ItemViewHolder).content
        if (content is SourceBriefViewHolder) {
            content.binding?.also {
                val thumbView = it.thumbView
                // Removes the posted load so it cannot run against a view that now shows another
                // item.
                content.pendingThumbTask?.let(thumbView::removeCallbacks)
            }
            content.pendingThumbTask = null
        }
        super.onViewRecycled(holder)
    }

}
