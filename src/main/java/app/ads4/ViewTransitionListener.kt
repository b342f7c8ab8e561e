/*
 * One-shot layout listener that places both the image and the texture at the thumbnail's start
 * position and scale. It then animates them through IntentParams.animateMedia and fades the fade
 * view in.
 */
package app.ads4

import android.view.View
import databinding.SearchPreviewBinding
import extras.IntentParams
import kotlin.jvm.internal.Ref

class ViewTransitionListener(
    private val ready: Ref.BooleanRef,
    private val holder: SearchPreviewBinding,
    private val startWidth: Int,
    private val startHeight: Int,
    private val startX: Float,
    private val startY: Float,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // The listener is removed first, so only the first layout change starts the transition.
        view.removeOnLayoutChangeListener(this)
        if (!ready.element) {
            val container = holder.container
            val width = container.width
            val height = container.height
            // Same ratio rule for height: a 120 px tall thumbnail in a 600 px tall container gives
            // 0.2, and a zero height gives 1.
            val scaleX = if (width > 0) startWidth / width.toFloat() else 1f
            val scaleY = if (height > 0) startHeight / height.toFloat() else 1f
            for (target in listOf(holder.image, holder.texture)) {
                target.pivotX = 0f
                target.pivotY = 0f
                // startX and startY are applied directly, without subtracting the container's
                // screen location.
                target.translationX = startX
                target.translationY = startY
                target.scaleX = scaleX
                target.scaleY = scaleY
            }
            val fadeView = holder.fadeTarget
            // Alpha is reset to 0 so the fade always starts from fully transparent.
            fadeView.alpha = 0f
            IntentParams.animateMedia(holder, 0f, 0f, 1f, 1f, 260L, false, null)
            // The fade uses the same 260 ms as the duration passed to animateMedia.
            fadeView.animate().alpha(1f).setDuration(260).start()
        }
    }
}
