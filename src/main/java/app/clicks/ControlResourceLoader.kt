/*
 * Suspend block that records a control unlock through the resource view model, using the cached
 * screen value and the control key, then switches to Dispatchers.Main to run
 * ControlUnlockEnableTask with the same activity and view.
 */
package app.clicks

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ControlResourceLoader(
        private val activity: ControlActivity,
        private val view: View,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
    activity.resourceViewModel.unlockControl(activity.getCachedScreenValue(), activity.control.key ?: "")
    withContext(Dispatchers.Main, ControlUnlockEnableTask(activity, view, null) as suspend CoroutineScope.() -> Unit)
  }
}
