package app.ui2

import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem

suspend fun WidgetListFragment2.applyThemeWidget(item: WidgetItem) {
    // Stores the unlock status for this item's theme goods name under the fragment's key.
    AppUtils.getDatabase().unlockDao().insertUnlockStatus(key, item.themeGoodsName.orEmpty())
}

/** Records the ad unlock of the widget [item] of the theme install screen's widgets tab. */
class ApplyThemeWidgetCoroutine(
    private val fragment: WidgetListFragment2,
    private val item: WidgetItem,
    continuation: kotlin.coroutines.Continuation<*>?,
) : app.coroutine.SuspendJob {
    override suspend fun execute() = fragment.applyThemeWidget(item)
}
