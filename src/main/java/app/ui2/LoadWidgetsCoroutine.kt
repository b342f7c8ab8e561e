/*
 * Builds a ThemeWidgets for the fragment's key on a background thread and fills it with initData.
 * It then hands the result to applyWidgetsSuspend on the main thread.
 */
package app.ui2

import com.live.wallpaper.theme.background.launcher.free.model.ThemeWidgets
import app.ui2.WidgetListFragment2 as WidgetListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun WidgetListFragment.loadWidgets() {
    CoroutineScope(Dispatchers.Default).launch {

        // Without an attached activity nothing is loaded or applied.
        val act = activity ?: return@launch

        var result: ThemeWidgets? = null

        ThemeWidgets(key).apply {
            initData(act)
            result = this
        }

        withContext(Dispatchers.Main) {
            applyWidgetsSuspend(result ?: return@withContext)
        }
    }
}
