package com.live.wallpaper.theme.background.launcher.free.model

/** Which subscription page layout shows on the first open and on later opens. */
class SubscribePageConfig(
    var subscribeShowTypeFirstOpen: Int = 0,
    var subscribeShowTypeOthers: Int = 0,
)
