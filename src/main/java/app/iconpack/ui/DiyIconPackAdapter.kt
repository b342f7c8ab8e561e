/*
 * Lists DiyIconPackEntity rows, where a row with a null or empty key draws as ItemTypeHolder(0)
 * and any other key as IconPackViewHolder. The selectionMode flag decides how submitList shapes
 * each incoming list, so switching modes clears all ticks and re-submits the current items to
 * apply the other rule.
 */
package app.iconpack.ui

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseViewHolder
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import java.util.Collections

class DiyIconPackAdapter : BaseItemAdapter() {

    @JvmField
    var selectionMode = false

    override fun createViewHolder(viewType: Int): BaseViewHolder =
        if (viewType == 0) IconPackViewHolder() else ItemTypeHolder(0)

    fun setSelectionMode(selectionMode: Boolean) {
        // A repeated call with the same mode returns before any change, so existing ticks survive
        // it.
        if (this.selectionMode == selectionMode) return
        this.selectionMode = selectionMode
        (Collections.unmodifiableList(items) as List<DiyIconPackEntity>).forEach { it.isSelected = false }
        // The same items are re-shaped under the new mode: [blank, A, B] becomes [A, B] on
        // entering selection, and [A, B] gets a new leading entry on leaving it.
        submitList(Collections.unmodifiableList(items))
    }

    override fun toggleItemSelection(position: Int) {
        if (!selectionMode) return
        val item = items[position] as DiyIconPackEntity
        item.isSelected = !item.isSelected
        notifyItemChanged(position)
    }

    override fun submitList(list: List<Any?>?) {
        if (selectionMode) {
            // Selection mode: only real icon packs, without the "create new" entry
            super.submitList(list?.filter { !(it as DiyIconPackEntity).key.isNullOrEmpty() }
                ?.toMutableList())
        } else {
            if (!list.isNullOrEmpty()) {
                // A list already headed by a "" key is passed through as is, so re-submitting does
                // not stack a second leading entry; a null key there does not match and gets one
                // prepended.
                if ((list[0] as DiyIconPackEntity).key == "") {
                    super.submitList(list)
                    return
                }
            }
            // Put an empty entry first; it stands for "create new"
            val newList = mutableListOf<Any?>()
            newList.add(DiyIconPackEntity())
            if (!list.isNullOrEmpty())
                newList.addAll(list)
            super.submitList(newList)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position] as DiyIconPackEntity
        return if (TextUtils.isEmpty(item.key)) 1 else 0
    }

    /**
     * selectable is pushed into the icon pack holder before super binds, so the row draws with the
     * current mode; the leading entry's holder is not touched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).itemHolder.takeIf { it is IconPackViewHolder }
            ?.let { (it as IconPackViewHolder).selectable = selectionMode }
        super.onBindViewHolder(holder, position)
    }

}
