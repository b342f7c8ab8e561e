/*
 * Handles MediaPlayer errors for a renderer; returning true marks each error as handled, so
 * MediaPlayer does not go on to call its completion listener.
 */
package app.handlers

import android.media.MediaPlayer
import android.util.Log
import debug.AdDebugLog

class VideoErrorListener(val renderer: VideoWallpaperRenderer) : MediaPlayer.OnErrorListener {
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        if (AdDebugLog.enabled) Log.e("VideoWallpaperRenderer", "mediaPlayer error: what=$what, extra=$extra")
        // Only the renderer's current player is released and its key cleared; errors from any
        // other player are just logged.
        if (renderer.mediaPlayer === mediaPlayer) {
            renderer.releaseMediaPlayer()
            renderer.currentKey = ""
        }
        return true
    }
}
