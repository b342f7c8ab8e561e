package controls

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.telderio.ControllerSection
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import controller.VolumeChangedListener
import utils.CenterControllerUtils

/**
 * The overlay's panel callbacks. As a Runnable, the panel of [kind] (8 brightness, 4 volume,
 * 5 music, 7 network) was put away: the grid shows again. As a seek listener (6), the music
 * panel's position went to the player.
 */
class ControllerViewCallback(private val view: CenterControllerView, private val kind: Int) : Runnable, (Long) -> Unit {
    override fun run() {
        val section = when (kind) {
            8 -> ControllerSection.BRIGHTNESS
            4 -> ControllerSection.VOLUME
            5 -> ControllerSection.MUSIC
            else -> ControllerSection.NETWORK
        }
        view.onDetailsHidden(section)
    }

    override fun invoke(position: Long) {
        view.musicInfo.position = position
        val intent = Intent("music_controller_onclick").putExtra("type", 4).putExtra("position", position)
            .putExtra("pkgName", view.musicInfo.pkgName)
        LocalBroadcastManager.getInstance(view.context).sendBroadcast(intent)
    }
}

/** The music panel's seek bar may move only while a player is known. */
class SeekStartCallback(private val view: CenterControllerView, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = view.musicInfo.duration > 0
}

/** The music panel's volume slider sets the music volume. */
class VolumeChangedCallback(private val view: CenterControllerView) : VolumeChangedListener {
    override fun onVolumeChanged(progress: Int) =
        CenterControllerUtils.setStreamVolume(AudioManager.STREAM_MUSIC, view.context as Context, progress)
}
