package chip.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Rounds a view's corners: kind 1 a result picture (16dp), kind 3 a style chip (8dp). */
class ChipOutlineProvider(private val owner: Any?, private val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = (if (kind == 1) 16 else 8) * view.resources.displayMetrics.density
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
