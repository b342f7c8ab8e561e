/*
 * Finishes a popup animation by clearing the popup's animating flag and pending end action; mode 0
 * also hides the popup, resets its container offset and fires onHidden, and any mode other than 0
 * or 1 also clears the shared ControllerConfig.popupActive flag.
 */
package app.telderio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView
import app.config.ControllerConfig

class PopupAnimationEndListener(
    val popup: FullscreenPopupView,
    val mode: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                popup.visibility = View.GONE
                popup.animating = false
                // The popup is already GONE at this point, so zeroing the offset puts the
                // container back at rest without a visible jump.
                popup.binding.container.translationY = 0f
                popup.onHidden?.invoke()
                popup.pendingEndAction = null
            }
            1 -> {
                popup.animating = false
                popup.pendingEndAction = null
            }
            else -> {
                popup.animating = false
                popup.pendingEndAction = null
                ControllerConfig.popupActive = false
            }
        }
    }
}
