// Stand-in for a media player's analytics queue tracker (play queue, playing/reading/current
// period, timelines) for its three player copies, as app.async.DispatchTask types 2, 7 and 19 rebuild it.
package tracking

import collect.FixedList

class PlayerAnalytics(@JvmField val player: Any?, @JvmField val queueTracker: QueueTracker)

class QueueTracker {
    @JvmField var queue: Any? = null
    @JvmField var playingPeriod: Any? = null
    @JvmField var readingPeriod: Any? = null
    @JvmField var currentPeriod: Any? = null
    @JvmField var period: Any? = null
    @JvmField var timeline: Any? = null

    fun updateEngineTimelines(timeline: Any?) {
        this.timeline = timeline
    }

    fun updateStreamTimelines(timeline: Any?) {
        this.timeline = timeline
    }

    fun updatePlaybackTimelines(timeline: Any?) {
        this.timeline = timeline
    }

    companion object {
        /** The playing period when the queue has one, else the given period. */
        private fun current(queue: FixedList?, playing: Any?, period: Any?): Any? =
            if (queue != null && playing != null && queue.contains(playing)) playing else period

        @JvmStatic
        fun findEngineCurrentPeriod(player: Any?, queue: FixedList?, playing: Any?, period: Any?): Any? = current(queue, playing, period)

        @JvmStatic
        fun findStreamCurrentPeriod(player: Any?, queue: FixedList?, playing: Any?, period: Any?): Any? = current(queue, playing, period)

        @JvmStatic
        fun findPlaybackCurrentPeriod(player: Any?, queue: FixedList?, playing: Any?, period: Any?): Any? = current(queue, playing, period)
    }
}
