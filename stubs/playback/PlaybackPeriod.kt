// Stand-in for a media player's period (see playbackplayer.PlaybackHost).
package playback

class PlaybackPeriod
