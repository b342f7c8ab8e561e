package com.live.wallpaper.theme.background.launcher.free.model

/** A picture style offered on the AI screen: its name, its sample image and the style id sent. */
class AIStyleMode(
    var selected: Boolean,
    val name: String,
    val img: Int,
    val style: Int,
)
