/*
 * Holds the music panel's views, each looked up once by id from its inflated layout. inflate
 * builds the whole set and groups the three playback buttons in Controller and the title and
 * singer texts in Info. tvCurrentTime is a read-only alias that returns the same view as
 * currentTime.
 */
package binding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbelix.widget.wallpaper.centercontroller.views.HorizontalSeekBarControlView
import com.live.wallpaper.theme.background.launcher.free.R

/** The views of R.layout.music_details_controller_view (the control center's music panel). */
class MusicDetailsBinding(
    val root: View,
    val album: ImageView,
    val currentTime: TextView,
    val totalTime: TextView,
    val lowVolume: ImageView,
    val highVolume: ImageView,
    val musicController: Controller,
    val musicControllerLayout: ConstraintLayout,
    val musicDetailsLayout: View,
    val musicInfo: Info,
    val musicProgress: HorizontalSeekBarControlView,
    val volumeProgress: HorizontalSeekBarControlView,
) {
    /** The elapsed time under the name DispatchFunction kind 2 reads. */
    val tvCurrentTime: TextView get() = currentTime

    class Controller(val playPrevious: ImageView, val playPause: ImageView, val playNext: ImageView)
    class Info(val musicTitle: TextView, val musicSinger: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): MusicDetailsBinding {
            // The layout is inflated with attachToRoot false, so root is the layout's own top view
            // and not parent. Attaching, when asked, is done separately; with a null parent,
            // attach does nothing.
            val root = inflater.inflate(R.layout.music_details_controller_view, parent, false)
            if (attach) parent?.addView(root)
            // requireViewById throws IllegalArgumentException for a missing id, so a layout
            // lacking any of these views fails here at inflate time. The arguments are positional
            // and must follow the constructor's order.
            return MusicDetailsBinding(
                root, ViewCompat.requireViewById(root, R.id.album), ViewCompat.requireViewById(root, R.id.current_time), ViewCompat.requireViewById(root, R.id.total_time),
                ViewCompat.requireViewById(root, R.id.low_volume), ViewCompat.requireViewById(root, R.id.high_volume),
                Controller(ViewCompat.requireViewById(root, R.id.play_previous), ViewCompat.requireViewById(root, R.id.play_pause), ViewCompat.requireViewById(root, R.id.play_next)),
                ViewCompat.requireViewById(root, R.id.music_controller_layout), ViewCompat.requireViewById(root, R.id.music_details_layout),
                Info(ViewCompat.requireViewById(root, R.id.music_title), ViewCompat.requireViewById(root, R.id.music_singer)),
                ViewCompat.requireViewById(root, R.id.music_progress), ViewCompat.requireViewById(root, R.id.volume_progress),
            )
        }
    }
}
