package app.clicks

import android.media.MediaPlayer
import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity

/** The live wallpaper screen's preview video: once its first frame shows, the still preview gives way. */
class SourceApplyCallback(private val activity: LiveActivity) : MediaPlayer.OnInfoListener {
    override fun onInfo(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            activity.binding.preview.visibility = View.GONE
            activity.isPlayingVideo = true
            activity.refreshUnlockUi()
        }
        return false
    }
}
