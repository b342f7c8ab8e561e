/*
 * Turns a Glide-loaded drawable into a slider's fill that is clipped from the bottom upward, then
 * reapplies the current value.
 */
package app.clicks

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView
import com.live.wallpaper.theme.background.launcher.free.R

/** A slider's fill picture loaded by Glide ([kind] 7): it becomes the clipped fill at the current value. */
class SeekBarCallback(private val view: SeekBarControlView, private val kind: Int) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // requireViewById throws if the slider has no progress child.
        ViewCompat.requireViewById<ImageView>(view, R.id.progress).setImageDrawable(ClipDrawable(resource, Gravity.BOTTOM, ClipDrawable.VERTICAL))
        // A new ClipDrawable starts at level 0 and draws nothing, so the saved progress must be
        // applied again.
        view.updateProgress(view.savedProgress, true, true)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Drops the drawable when Glide clears the load, so the view keeps no released bitmap.
        ViewCompat.requireViewById<ImageView>(view, R.id.progress).setImageDrawable(null)
    }
}
