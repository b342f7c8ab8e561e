/*
 * Loads wallpaper sources for the activity's wallpaper type and hides the progress bar. On
 * LoadSuccess it stores the items and hands only the CategoryInfo entries to the adapter. The
 * pager is shown only on success and the no-data view only on LoadEmpty, so any other result hides
 * both.
 */
package app.clicks

import androidx.core.view.isVisible
import app.data.LoadEmpty
import app.data.LoadSuccess
import com.live.wallpaper.theme.background.launcher.free.activity.FreeWallpaperListActivity
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo

internal suspend fun WallpaperListLoader(activity: FreeWallpaperListActivity) {
    val result = activity.viewModel.loadSources(activity.wallpaperType)
    activity.binding.progressBar.isVisible = false
    val isDataReady = result is LoadSuccess
    if (isDataReady) {
        activity.wallpapers = (result as LoadSuccess).items
        activity.adapter.categories = activity.wallpapers.orEmpty().filterIsInstance<CategoryInfo>()
        activity.adapter.notifyDataSetChanged()
    }
    activity.binding.viewPager.isVisible = isDataReady
    activity.binding.noDataView.isVisible = result is LoadEmpty
    // The no-data view is enabled whatever the result was.
    activity.binding.noDataView.isEnabled = true
}
