// Stand-in for a media player's period id (see mediaplayer.StreamHost).
package mediasource

data class StreamPeriodId(val uid: Any?)
