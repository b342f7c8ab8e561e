// Stand-in for a media source's event target (window and period) and its source listener, as
// app.async.DispatchTask type 27 tells it.
package playbackevents

import playbacksource.LoadData
import playbacksource.PlaybackPeriodId

class EventTarget(@JvmField val windowIndex: Int, @JvmField val periodId: PlaybackPeriodId?)

fun interface MediaSourceListener {
    fun onSourceEvent(windowIndex: Int, periodId: PlaybackPeriodId?, loadData: LoadData?)
}
