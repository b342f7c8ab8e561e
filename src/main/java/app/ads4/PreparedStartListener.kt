/*
 * Once the MediaPlayer is prepared, this listener starts it and launches PlaybackWaitCoroutine in
 * the given scope, which reveals the video after progress is seen.
 */
package app.ads4

import android.media.MediaPlayer
import databinding.SearchPreviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class PreparedStartListener(
    private val scope: CoroutineScope,
    private val ready: Ref.BooleanRef,
    private val holder: SearchPreviewBinding,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        player.start()
        // The launch returns at once, so onPrepared does not block while the check polls.
        scope.launch { PlaybackWaitCoroutine(player, ready, holder) }
    }
}
