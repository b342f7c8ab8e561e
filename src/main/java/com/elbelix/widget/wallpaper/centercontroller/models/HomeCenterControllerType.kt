package com.elbelix.widget.wallpaper.centercontroller.models

/** What a control-center tile does; the grid layout and the tile actions branch on it. */
enum class HomeCenterControllerType {
    NETWORK_GROUP, MUSIC, BRIGHTNESS, VOLUME, DO_NOT_DISTURB,
    WIFI, MOBILE_DATA, AIRPLANE_MODE, BLUETOOTH, HOTSPOT, SYNC,
    FLASHLIGHT, TIMING, CALCULATOR, CAMERA, SCREENSHOT, RECORD, RECORDING,
    AUTO_ROTATE, MUTE, NIGHT_SHIFT, AUTO_BRIGHTNESS, BATTERY, SETUP,
    MUSIC_PREVIOUS, MUSIC_PLAY_PAUSE, MUSIC_NEXT, DIY_LAUNCH_APP,
}
