// Stand-in for a media player's video renderer (its surface, dropped-frame counters and event
// dispatcher), kept under this name; app.util2.ListenerAdapter reports its first frame.
package app.ui.dispatch2

import android.os.Handler
import android.view.Surface

class VideoEventDispatcher(@JvmField val handler: Handler?) {
    /** Hears the rendered-first-frame event: the surface and the elapsed realtime. */
    @JvmField
    var listener: ((Surface?, Long) -> Unit)? = null
}

class VideoRenderer(@JvmField val eventDispatcher: VideoEventDispatcher) {
    @JvmField
    var surface: Surface? = null

    @JvmField
    var firstFrameReported = false

    @JvmField
    var droppedFrames = 0

    @JvmField
    var consecutiveDroppedFrames = 0

    fun updateDroppedCounters(dropped: Int, consecutive: Int) {
        droppedFrames += dropped
        consecutiveDroppedFrames = consecutive
    }
}
