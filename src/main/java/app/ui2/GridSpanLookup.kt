package app.ui2

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The columns a row of a two-column widget grid takes; [kind] 4: the theme's widgets, where every
 * third one (the square 2x2 preview) takes the whole row and the wide ones share a row.
 */
class GridSpanLookup(private val context: Context, private val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (kind == 4 && position % 3 == 0) 2 else 1
}
