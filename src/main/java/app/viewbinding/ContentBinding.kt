package app.viewbinding

import android.widget.ImageView
import com.monti.lib.pag.PagAnimationView

/** The layers of an animated tile (R.layout.animation_image_view); [kind] names the layout. */
class ContentBinding(
    val animation: PagAnimationView,
    val bgClose: ImageView,
    val bgOpen: ImageView,
    val imgClose: ImageView,
    val imgOpen: ImageView,
    val kind: Int,
)
