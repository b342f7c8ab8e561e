package com.live.wallpaper.theme.background.launcher.free.model

/** Answer of v1/image/get: the state of a picture job and, once made, its images. */
class AIResultData(
    var status: Int = 0,
    var imageList: List<String>? = null,
)
