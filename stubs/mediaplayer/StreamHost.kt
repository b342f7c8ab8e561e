// Stand-in for one of a media player's copies (host, player), as app.async.DispatchTask type 7 uses it.
package mediaplayer

import tracking.PlayerAnalytics

class StreamHost(@JvmField val analytics: PlayerAnalytics)

class StreamPlayerImpl {
    @JvmField
    var timeline: Any? = null

    fun currentTimeline(): Any? = timeline
}
