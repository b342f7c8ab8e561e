// Stand-in for one of a media player's copies (host, player, period, components), as app.async.DispatchTask uses it.
package engine

import tracking.PlayerAnalytics

class EngineHost(@JvmField val analytics: PlayerAnalytics)

class EnginePeriod

class EnginePlayerImpl {
    @JvmField
    var timeline: Any? = null

    fun currentTimeline(): Any? = timeline
}

class EngineComponents(@JvmField val analyticsCollector: Any?)
