// Stand-in for a media player's period id and load data (see playbackplayer.PlaybackHost).
package playbacksource

data class PlaybackPeriodId(val uid: Any?)

class LoadData(@JvmField val dataType: Int = 0)
