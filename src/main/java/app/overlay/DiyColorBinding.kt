package app.overlay

import android.view.View
import android.widget.TextView
import com.monti.lib.pag.PagAnimationView

/** The second guide of the DIY editor (R.layout.second_guide_overlay_view). */
class DiyColorBinding(val pagView: PagAnimationView, val reference: View, val text: TextView, val skip: TextView) {
    val animationView: PagAnimationView get() = pagView
}
