// Stand-in for one of a media player's copies (host, player), as app.async.DispatchTask type 19 uses it.
package playbackplayer

import tracking.PlayerAnalytics

class PlaybackHost(@JvmField val analytics: PlayerAnalytics)

class PlaybackPlayerImpl {
    @JvmField
    var timeline: Any? = null

    fun currentTimeline(): Any? = timeline
}
