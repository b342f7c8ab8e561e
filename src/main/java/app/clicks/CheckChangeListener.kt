package app.clicks

import android.widget.CompoundButton
import app.iconpack.model.IconItem
import app.iconpack.ui.IconPackViewHolder2

/** An icon row's check box: the icon is picked or not, and the list's listener hears the new list. */
class CheckChangeListener(
    private val holder: IconPackViewHolder2,
    private val item: IconItem,
    private val position: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (item.isChecked == checked) return
        item.isChecked = checked
        @Suppress("UNCHECKED_CAST")
        (holder.adapter.listener as? (List<IconItem>) -> Unit)?.invoke(holder.adapter.currentList)
    }
}
