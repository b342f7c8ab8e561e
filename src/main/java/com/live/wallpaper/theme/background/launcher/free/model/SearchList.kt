package com.live.wallpaper.theme.background.launcher.free.model

/** Answer of v1/theme/searchNew: the hits of one page, keyed by type id as a string. */
class SearchList(
    var typeList: Map<String, List<SourceBrief>>? = null,
)
