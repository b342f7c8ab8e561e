package app.panels

import android.view.View
import com.facebook.appevents.j_2
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Three views of a tile: the grid's slider tile (delete mark, tile, slider) or the music buttons
 * (next, play/pause, previous) of R.layout.view_music_controller; [kind] names the layout.
 */
class ControlsBinding(val second: Any, val third: Any, val fourth: Any, val kind: Int) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ControlsBinding(
            j_2.l(R.id.play_next, root)!!, j_2.l(R.id.play_pause, root)!!, j_2.l(R.id.play_previous, root)!!, 0,
        )
    }
}
