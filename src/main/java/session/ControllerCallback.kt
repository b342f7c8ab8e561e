package session

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import app.widget.MediaSessionMonitor

/** Follows the watched media controller: a new track or a play/pause redraws the music widgets. */
class ControllerCallback(@JvmField val monitor: MediaSessionMonitor, @JvmField val kind: Int) : MediaController.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadata?) {
        monitor.updateNowPlaying(metadata)
    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        monitor.updateNowPlaying(monitor.controller?.metadata)
    }

    override fun onSessionDestroyed() {
        monitor.controller = null
        monitor.updateNowPlaying(null)
    }
}
