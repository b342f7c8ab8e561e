/*
 * Confirms that playback has really started before the video is shown. It polls the player and
 * calls IntentParams.revealVideo on the first positive check.
 */
package app.ads4

import android.media.MediaPlayer
import databinding.SearchPreviewBinding
import kotlinx.coroutines.delay
import extras.IntentParams
import kotlin.jvm.internal.Ref

suspend fun PlaybackWaitCoroutine(
    player: MediaPlayer,
    readyFlag: Ref.BooleanRef,
    holderRef: SearchPreviewBinding,
) {
    // Checks up to 20 times, 50 ms apart, whether playback has actually started.
    repeat(20) {
        // Twenty checks 50 ms apart give up after about one second without revealing anything.
        delay(50)
        // A position above 0 is required as well as isPlaying, and any exception from the player
        // counts as not playing.
        val playing = runCatching { player.isPlaying && player.currentPosition > 0 }.getOrDefault(false)
        if (playing) {
            IntentParams.revealVideo(readyFlag, holderRef)
            return
        }
    }
}
