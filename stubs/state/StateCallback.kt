// Stand-in for a media player's renderer state callback (playback reset, surface ready,
// readiness), as app.util2.ListenerAdapter implements it.
package state

interface StateCallback {
    fun resetPlayback()

    fun onSurfaceReady()

    fun isReady(): Boolean
}
