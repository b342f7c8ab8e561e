// Stand-in for a media player's analytics collector, as app.async.DispatchTask type 20 hands it media events.
package playbackanalytics

import playbacksource.LoadData
import playbacksource.PlaybackPeriodId

class PlaybackAnalytics {
    @JvmField
    val events = ArrayList<Int>()

    fun onMediaEvent(eventId: Int, periodId: PlaybackPeriodId?, loadData: LoadData?) {
        events.add(eventId)
    }
}
