package app.ui.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a one-line list: [space] between two items, [edge] before the first and after the last.
 * [orientation] 1 spaces a horizontal list, 0 a vertical one.
 */
class SpaceItemDecoration(private val space: Int, private val edge: Int, private val orientation: Int = 1) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val before = if (position == 0) edge else space / 2
        val after = if (position == last) edge else space / 2
        if (orientation == 1) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
    }
}
