/*
 * Info listener that reveals the video when the player reports that the first video frame has
 * started rendering.
 */
package app.ads4

import android.media.MediaPlayer
import databinding.SearchPreviewBinding
import extras.IntentParams
import kotlin.jvm.internal.Ref

class RenderStartListener(
    private val ready: Ref.BooleanRef,
    private val holder: SearchPreviewBinding,
) : MediaPlayer.OnInfoListener {
    override fun onInfo(player: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            IntentParams.revealVideo(ready, holder)
        }
        // Returning false leaves the info unhandled, and every other info code is ignored.
        return false
    }
}
