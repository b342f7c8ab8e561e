package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ViewLoadingBinding

/** The views of R.layout.layout_main_adjust_ring (a theme's wallpaper page); [kind] names the layout. */
class SearchBinding(val root: ConstraintLayout, val include: ViewLoadingBinding, val recycler: RecyclerView, val kind: Int)
