package com.live.wallpaper.theme.background.launcher.free.model

/** One category of a type: a pager tab whose page lists the resources with this key. */
class CategoryInfo(
    var key: String? = null,
    var name: String? = null,
    var type: Int = 0,
)
