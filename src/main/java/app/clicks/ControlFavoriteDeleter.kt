/*
 * Suspend block that removes the activity's current favorite entity through its favorite model,
 * and does nothing when no favorite entity is set.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import kotlinx.coroutines.CoroutineScope

internal class ControlFavoriteDeleter(
        private val activity: ControlActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
    activity.favoriteEntity?.let { activity.favoriteModel.removeFavorite(it) }
  }
}
