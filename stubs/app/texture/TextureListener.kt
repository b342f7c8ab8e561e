// Stand-in for a video player SDK's texture listener and the player it feeds (dispatch.TaskRunner
// type 0 hands it the new output surface).
package app.texture

import android.view.Surface

interface OutputPlayer {
    fun setOutputSurface(surface: Surface?)
}

interface TextureListener {
    val player: OutputPlayer
}
