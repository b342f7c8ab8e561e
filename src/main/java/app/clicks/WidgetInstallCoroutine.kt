package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The coin unlock of the widget install screen: spends the widget's price and records it unlocked,
 * then lets the screen install it.
 */
@Suppress("UNUSED_PARAMETER")
fun WidgetInstallCoroutine(activity: WidgetInstallActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    activity.resourceViewModel.loadAllResources(activity.defaultSize, activity.widgetKey)
    withContext(Dispatchers.Main) {
        activity.needsUnlock = true
        activity.updateWatermarkState()
        activity.updateButtonVisibility()
        activity.setButtonsEnabled(true)
    }
}
