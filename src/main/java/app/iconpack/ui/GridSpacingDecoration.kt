/*
 * Pads every grid cell by the same amount on each side, or gives no padding to one chosen view
 * type when exclusion is on; RecyclerView asks for these offsets for each child before layout.
 */
package app.iconpack.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration constructor(
    val verticalSpacing: Int,
    val horizontalSpacing: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * When true, cells whose view type equals specialViewType get zero offsets on all four sides.
     */
    var excludeSpecialType: Boolean = false
    var specialViewType: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (excludeSpecialType) {
            val position = parent.getChildAdapterPosition(view)
            // A child without a valid adapter position, such as one being removed, leaves outRect
            // unchanged.
            if (position >= 0 && position < (parent.getAdapter()?.itemCount ?: 0)) {
                val adapter = parent.getAdapter()
                if (adapter != null) {
                    if (adapter.getItemViewType(position) == specialViewType) {
                        outRect.top = 0
                        outRect.bottom = 0
                        outRect.left = 0
                        outRect.right = 0
                    } else {
                        outRect.top = verticalSpacing
                        outRect.bottom = verticalSpacing
                        outRect.left = horizontalSpacing
                        outRect.right = horizontalSpacing
                    }
                }
            }
        } else {
            // Each side gets the full spacing, so with horizontalSpacing 8 two neighbouring cells
            // end up 16 apart.
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
            outRect.left = horizontalSpacing
            outRect.right = horizontalSpacing
        }
    }
}
