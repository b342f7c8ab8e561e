/*
 * Suspend block that likes the activity's current source brief through the favorite model, and
 * does nothing when sourceBrief is null.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import kotlinx.coroutines.CoroutineScope

internal class WallpaperFavoriteSaver(
        private val activity: WallpaperActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
    activity.sourceBrief?.let { resource ->
      activity.favoriteModel.likeSource(activity, resource)
    }
  }
}
