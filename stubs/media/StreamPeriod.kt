// Stand-in for a media player's period (see mediaplayer.StreamHost).
package media

class StreamPeriod
