package com.live.wallpaper.theme.background.launcher.free.model

/** A search word shown as a chip: [key] is searched, [alias] is shown. */
class HotTag(
    var key: String? = null,
    var alias: String? = null,
)
