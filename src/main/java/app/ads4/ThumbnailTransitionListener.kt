/*
 * One-shot layout listener that animates an image from a thumbnail's screen bounds into a
 * container while it fades another view in. It runs on the first layout change, when the
 * container's size and screen position are known.
 */
package app.ads4

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.jvm.internal.Ref

class ThumbnailTransitionListener(
    private val ready: Ref.BooleanRef,
    private val container: FrameLayout,
    private val startWidth: Int,
    private val startHeight: Int,
    private val startX: Float,
    private val startY: Float,
    private val image: ImageView,
    private val fadeTarget: View,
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
        // The listener is removed at once, so the transition runs only on the first layout change.
        view.removeOnLayoutChangeListener(this)
        // If ready is already set, no animation runs, but the listener has still been removed.
        if (!ready.element) {
            val width = container.width
            val height = container.height
            // Scale is the start size divided by the container size. For example, a 200 px wide
            // thumbnail in an 800 px container gives scaleX 0.25, and a zero size leaves the scale
            // at 1.
            val scaleX = if (width > 0) startWidth / width.toFloat() else 1f
            val scaleY = if (height > 0) startHeight / height.toFloat() else 1f
            val location = IntArray(2)
            container.getLocationOnScreen(location)
            // The start point is made relative to the container's screen origin. For example,
            // startX 300 with the container at screen x 100 gives a translation of 200.
            val translationX = startX - location[0]
            val translationY = startY - location[1]
            // Top-left pivots keep the scaled image's corner on the translated point, so the image
            // first covers the thumbnail's area.
            image.pivotX = 0f
            image.pivotY = 0f
            image.translationX = translationX
            image.translationY = translationY
            image.scaleX = scaleX
            image.scaleY = scaleY
            image
                .animate()
                .translationX(0f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(260)
                .setInterpolator(DecelerateInterpolator())
                .start()
            // The fade uses the same 260 ms as the image animation, so both finish together.
            fadeTarget.animate()
                .alpha(1f)
                .setDuration(260)
                .start()
        }
    }
}
