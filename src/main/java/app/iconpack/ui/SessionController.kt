/*
 * Lets the user reorder a widget list by long-press dragging, swapping the two rows' entries in
 * the adapter's items and telling the adapter about the move.
 */
package app.iconpack.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.clicks.WidgetAdapter

class SessionController(val adapter: WidgetAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Drag flags 12 with no swipe flags, so rows can be dragged but not swiped away.
        return makeMovementFlags(12, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val pos = viewHolder.adapterPosition
        val targetPos = target.adapterPosition
        val map = adapter.items
        // Each dragged entry must be a String, or this cast throws.
        val old = map[pos] as String
        map[pos] = map[targetPos]
        map[targetPos] = old
        adapter.notifyItemMoved(pos, targetPos)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true

}
