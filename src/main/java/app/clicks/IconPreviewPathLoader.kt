/*
 * Suspend block that sets the activity's resourceId to a preview image path under listKey,
 * preferring the long preview file when it exists as a regular file.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import kotlinx.coroutines.CoroutineScope
import storage.DimenUtil as ResourceStorage

internal class IconPreviewPathLoader(
        private val activity: IconInstallActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
    activity.resourceId = try {
      val path = ResourceStorage.path(activity, activity.listKey, "icons_preview_long.jpg").let {
        if (it.exists() && it.isFile) it else null
      }

      // The short preview path is used without an existence check; any exception in the lookup
      // leaves resourceId null.
      path?.absolutePath ?: ResourceStorage.path(activity, activity.listKey, "icons_preview_short.jpg").absolutePath
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
