/*
 * Player error handler that falls back to the still image. It clears the ready flag, shows the
 * image view and releases playback through the two function refs.
 */
package app.ads4

import android.media.MediaPlayer
import android.view.View
import databinding.SearchPreviewBinding
import extras.IntentParams
import kotlin.jvm.internal.Ref

class VideoErrorListener(
    private val ready: Ref.BooleanRef,
    private val holder: SearchPreviewBinding,
    private val retryRef: Ref.ObjectRef<(() -> Unit)?>,
    private val fallbackRef: Ref.ObjectRef<(() -> Unit)?>,
) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        ready.element = false
        holder.image.visibility = View.VISIBLE
        IntentParams.releasePlayback(retryRef, fallbackRef)
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true
    }
}
