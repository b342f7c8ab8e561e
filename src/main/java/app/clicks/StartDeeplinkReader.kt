/*
 * Suspend block that reads the deferred deeplink preferences file, notes whether a deeplink key
 * exists and its value, and passes both with the preferences object to DeferredDeeplinkHandler on
 * Dispatchers.Main.
 */
package app.clicks

import android.content.Context
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartDeeplinkReader(
        private val activity: StartActivity,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
      val preferences = activity.applicationContext.getSharedPreferences(
              "google.analytics.deferred.deeplink.prefs",
              Context.MODE_PRIVATE
      )
      val deeplinkFound = preferences.contains("deeplink")
      // The value is read only when the key exists, so deeplink is null whenever deeplinkFound is
      // false.
      val deeplink = preferences.takeIf { deeplinkFound }?.getString("deeplink", null)
      withContext(
              Dispatchers.Main,
              DeferredDeeplinkHandler(activity, preferences, deeplinkFound, deeplink)
      )
  }
}
