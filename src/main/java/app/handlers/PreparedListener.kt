/*
 * Serves as the prepared callback for two owners, chosen by kind: 0 for a VideoWallpaperRenderer
 * and any other value for a LiveActivity; target is cast to the matching type, so a mismatched
 * pair throws ClassCastException.
 */
package app.handlers

import android.media.MediaPlayer
import android.util.Log
import app.clicks.SourceApplyCallback
import debug.AdDebugLog
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity

class PreparedListener(val target: Any, val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        when (kind) {
            0 -> {
                val renderer = target as VideoWallpaperRenderer
                // A renderer that has already been released ignores late callbacks.
                if (renderer.released.get()) return
                // The identity check ignores a player that has since been replaced, so a stale
                // prepare cannot mark the current player prepared.
                if (renderer.mediaPlayer === mediaPlayer) {
                    renderer.prepared = true
                    if (AdDebugLog.enabled) Log.d(
                        "VideoWallpaperRenderer",
                        "onPrepared: visible=${renderer.visible}, isPlaying=${mediaPlayer.isPlaying}"
                    )
                    try {
                        // Playback starts here only while the wallpaper is visible.
                        if (renderer.visible && !mediaPlayer.isPlaying) {
                            mediaPlayer.start()
                            if (AdDebugLog.enabled) Log.d("VideoWallpaperRenderer", "mediaPlayer start by prepared")
                        }
                        // A render is requested even when playback was not started.
                        renderer.requestRender()
                    } catch (t: Throwable) {
                        if (AdDebugLog.enabled) Log.e("VideoWallpaperRenderer", "onPrepared failed", t)
                    }
                }
            }
            else -> {
                val activity = target as LiveActivity
                mediaPlayer.isLooping = true
                mediaPlayer.setOnInfoListener(SourceApplyCallback(activity))
            }
        }
    }
}
