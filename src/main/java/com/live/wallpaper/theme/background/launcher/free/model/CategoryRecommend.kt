package com.live.wallpaper.theme.background.launcher.free.model

/** A category recommended on the search screen, with its first resources. */
class CategoryRecommend(
    var key: String? = null,
    var name: String? = null,
    var type: Int = 0,
    var resourceList: List<SourceBrief>? = null,
)
