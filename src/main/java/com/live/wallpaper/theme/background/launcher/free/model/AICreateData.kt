package com.live.wallpaper.theme.background.launcher.free.model

/** Answer of v1/image/create: the job that makes the picture, polled with v1/image/get. */
class AICreateData(
    var uuid: String? = null,
    var resourceKey: String? = null,
)
