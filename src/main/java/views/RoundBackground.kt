package views

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Gives the view a solid [color] background whose corners are rounded by the given dp radii. */
fun View.setRoundBackground(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, color: Int) {
    val d = resources.displayMetrics.density
    background = GradientDrawable().apply {
        setColor(color)
        cornerRadii = floatArrayOf(
            topLeft * d, topLeft * d, topRight * d, topRight * d,
            bottomRight * d, bottomRight * d, bottomLeft * d, bottomLeft * d
        )
    }
}
