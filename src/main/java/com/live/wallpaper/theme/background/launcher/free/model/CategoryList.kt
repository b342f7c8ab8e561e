package com.live.wallpaper.theme.background.launcher.free.model

/** Answer of v1/theme/getCategoryList: the categories of one type, in display order. */
class CategoryList(
    var list: List<CategoryInfo>? = null,
)
