package com.live.wallpaper.theme.background.launcher.free.model

/** Answer of v1/theme/getResourceListByCategoryKey: one page of a category. */
class SourceList(
    var list: List<SourceBrief>? = null,
    var pageNum: Int = 1,
    var pageSize: Int = 0,
    var total: Int = 0,
    var hasMore: Boolean = false,
)
