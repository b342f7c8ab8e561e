// Stand-in for media3's player controls layout manager (the overflow buttons' animations,
// ClickRouter kind 24). Nothing in the app makes it.
package playerlayout

import android.animation.ValueAnimator

class ControlsLayoutManager {
    val overflowShowAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    val overflowHideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)

    fun resetHideCallbacks() {}
}
