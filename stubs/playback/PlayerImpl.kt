// Stand-in for a media player (media3's ExoPlayer internals) whose track selection ClickRouter
// kinds 21 and 23 change. Nothing in the app makes it.
package playback

import trackselection.TrackParameters

class PlayerImpl {
    private var parameters = TrackParameters()

    fun currentTrackParameters(): TrackParameters = parameters

    fun applyTrackParameters(parameters: TrackParameters) {
        this.parameters = parameters
    }
}
