package com.live.wallpaper.theme.background.launcher.free.model

/** Answer of v1/theme/getHotTag: the hot search words and the recommended categories. */
class HotTagList(
    var list: List<String>? = null,
    var categories: List<CategoryRecommend>? = null,
)
