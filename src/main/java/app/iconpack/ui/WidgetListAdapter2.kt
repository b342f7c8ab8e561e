/*
 * Lists widgets with a leading WidgetItem() row in normal mode and only keyed widgets in selection
 * mode, where onItemSelected toggles a widget's isSelected flag. View types come from each item's
 * key and first list entry, and each bind passes the current mode to widget cells.
 */
package app.iconpack.ui

import androidx.recyclerview.widget.RecyclerView

import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

import app.ui.base.BaseViewHolder

import java.util.ArrayList

class WidgetListAdapter2() : BaseItemAdapter() {
    @JvmField
    var selectionMode = false

    override fun createDelegate(viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> WidgetItemDelegate(false)
            2 -> WidgetPreviewDelegate(false, 1)
            3 -> WidgetPreviewDelegate(false, 0)
            else -> ItemTypeHolder(1)
        }
    }

    override fun onItemSelected(position: Int) {
        if (selectionMode) {
            val theme = items[position] as WidgetItem
            theme.isSelected = !theme.isSelected
            notifyItemChanged(position)
        }
    }

    override fun setItems(list: List<Any>?) {
        if (selectionMode) {
            // Selection mode keeps only rows whose key is non-empty.
            super.setItems(list?.filter { (it as WidgetItem).key?.isNotEmpty() == true })
        } else if (list?.isNotEmpty() == true && (list[0] as WidgetItem).key == "") {
            super.setItems(list)
        } else {
            val result = ArrayList<Any>()
            result.add(WidgetItem())
            if (list?.isNotEmpty() == true)
                result.addAll(list)
            super.setItems(result)
        }
    }

    fun setSelectionMode(enable: Boolean) {
        if (selectionMode == enable) {
            return
        }
        selectionMode = enable
        items.forEach { (it as WidgetItem).isSelected = false }
        setItems(items)
    }

    override fun getItemViewType(position: Int): Int {
        val key = (items[position] as WidgetItem).key
        // A null or empty key gives type 0; other rows take the size of their first list entry, so
        // size 2 gives type 2 and a WidgetPreviewDelegate, and a missing list gives 0.
        return if (key.isNullOrEmpty()) 0 else (items[position] as WidgetItem).list?.get(0)?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as DelegateViewHolder).delegate as? WidgetItemDelegate)?.let {
            it.selectable = selectionMode
        }
        super.onBindViewHolder(holder, position)
    }
}
