package com.live.wallpaper.theme.background.launcher.free.activity

import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The wallpaper categories of [type] that the free wallpaper list pages through; its pager gets
 * them. Null when the content server gave none or can't be reached.
 */
internal suspend fun FreeWallpaperListActivity.loadLocalWallpapers(type: SourceType): List<CategoryInfo>? {
    val categories = withContext(Dispatchers.IO) { viewModel.loadCategoryList(type) }
    if (!categories.isNullOrEmpty()) {
        adapter.categories = categories
        adapter.notifyDataSetChanged()
    }
    return categories
}
