package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of R.layout.frag_diy (the DIY page); [kind] names the layout. */
class ContentBinding(
    val root: ConstraintLayout,
    val ivWidget: ImageView,
    val flPreview: FrameLayout,
    val ivChangeWallpaper: ImageView,
    val ivApply: ImageView,
    val ivBack: ImageView,
    val kind: Int,
)
