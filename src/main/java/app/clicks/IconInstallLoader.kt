/*
 * Suspend block that stores an icon unlock or installs the theme for the activity's key, then
 * switches to Dispatchers.Main to run IconUnlockSuccessTask with the same fromFavorite flag.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IconInstallLoader(
        private val fromFavorite: Boolean,
        private val activity: IconInstallActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
    // When coming from favorites, only an unlock status row for the key is saved; otherwise the
    // key goes to the model's installTheme call.
    if (fromFavorite) {
      activity.resourceViewModel.saveUnlockStatus(ResourceUnlockStatusEntity(activity.key))
    } else {
      activity.model.installTheme(0, activity.key)
    }
    withContext(
            Dispatchers.Main,
            IconUnlockSuccessTask(
                    fromFavorite,
                    activity,
                    null
            ) as suspend CoroutineScope.() -> Unit
    )
  }
}
