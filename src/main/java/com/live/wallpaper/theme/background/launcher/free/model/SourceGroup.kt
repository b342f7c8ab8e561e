package com.live.wallpaper.theme.background.launcher.free.model

import app.model.SourceType

/**
 * One row of the search list: [type] is a SourceType value (a result section of that type) or a
 * SEARCH_* row kind; it doubles as the row's view type.
 */
class SourceGroup(
    var type: Int,
    var list: List<SourceBrief>?,
    var category: CategoryRecommend? = null,
) {
    companion object {
        /** One section per type, in the map's order. */
        @JvmStatic
        fun fromMap(map: Map<SourceType, List<SourceBrief>>): List<SourceGroup> =
            map.map { (type, list) -> SourceGroup(type.value, list) }
    }
}
