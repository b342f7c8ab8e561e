/*
 * Drives the popup container's vertical slide by copying each animation frame's Float value into
 * its translationY; every mode value takes an identical path, so the mode chosen does not change
 * what a frame does.
 */
package app.telderio

import android.animation.ValueAnimator
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView

class PopupTranslationListener(
    val popup: FullscreenPopupView,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException unless the animator produces Float values, as
                // one built with ValueAnimator.ofFloat does.
                val value = animation.animatedValue as Float
                popup.binding.container.translationY = value
            }
            1 -> {
                val value = animation.animatedValue as Float
                popup.binding.container.translationY = value
            }
            else -> {
                val value = animation.animatedValue as Float
                popup.binding.container.translationY = value
            }
        }
    }
}
