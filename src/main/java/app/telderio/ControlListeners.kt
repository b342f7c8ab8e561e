package app.telderio

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elbelix.widget.wallpaper.centercontroller.views.AnimationImageView
import com.elbelix.widget.wallpaper.centercontroller.views.HorizontalSeekBarControlView
import org.libpag.PAGView

/** A slider's value, reported once the user moves it. */
fun interface ProgressListener {
    fun onProgress(progress: Int)
}

/**
 * Passes a slider's values to its listener on the main thread; a value not yet delivered is
 * replaced by a newer one, so a fast drag sends only its latest value.
 */
class ProgressHandler : ProgressListener {
    @JvmField
    var progressListener: ProgressListener? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var pendingUpdate: Runnable? = null

    fun dispatchProgress(progress: Int) {
        pendingUpdate?.let { handler.removeCallbacks(it) }
        val update = Runnable {
            pendingUpdate = null
            progressListener?.onProgress(progress)
        }
        pendingUpdate = update
        handler.post(update)
    }

    override fun onProgress(progress: Int) = dispatchProgress(progress)
}

/** The way a pull view is dragged to change its value. */
enum class PullDirection { UP, DOWN, LEFT, RIGHT }

/** The detail panels of the control center. */
enum class ControllerSection { BRIGHTNESS, VOLUME, MUSIC, NETWORK }

/** Leaves a detail panel for the tile grid. */
interface DetailsNavigationListener {
    fun onBack()

    fun navigateBack() = onBack()
}

/** Told when a panel action leaves the overlay for another screen. */
fun interface WindowsListener {
    fun onWindowClosed()
}

/** A guide step's touchable area: [width] x [height] dp at ([offsetX], [offsetY]) dp in [view]. */
class GuideTouchArea(val view: View, val offsetX: Int, val offsetY: Int, val width: Int, val height: Int)

/** A tile's animation reached its end or could not play. */
interface AnimationListener {
    fun onReset()
}

/** Shows the tile's resting state once its animation ends. */
class AnimationEndListener(private val view: AnimationImageView) : PAGView.PAGViewListener {
    override fun onAnimationEnd(view: Any?) {
        this.view.listener?.onReset()
    }
}

/** A slider picture loaded by Glide: 0 its track, 1 its thumb. */
class GlideLoadListener(private val view: HorizontalSeekBarControlView, private val kind: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (kind == 0) view.setTrackDrawable(resource) else view.setThumbDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        if (kind == 0) view.setTrackDrawable(null) else view.setThumbDrawable(null)
    }
}

/** A tab of the control center, by its name, was tapped. */
interface ControllerListener {
    fun onTabClicked(name: String)
}
