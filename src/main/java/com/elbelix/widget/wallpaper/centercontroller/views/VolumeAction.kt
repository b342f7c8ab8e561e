package com.elbelix.widget.wallpaper.centercontroller.views

/** The "type" extra of the music_controller_onclick broadcast. */
object VolumeAction {
    const val PLAY_PAUSE = 0
    const val NEXT = 1
    const val PREVIOUS = 2
}
