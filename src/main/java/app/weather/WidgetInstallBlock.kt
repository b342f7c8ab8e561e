package app.weather

import app.user.AppUtils
import appcontext.ContextHolder
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The install screen's update: puts [widget] on the placed widgets [appWidgetIds] (its size's
 * provider) and redraws them.
 */
@Suppress("UNUSED_PARAMETER")
fun WidgetInstallBlock(
    appWidgetIds: IntArray, activity: WidgetInstallActivity, widget: MyWidgetEntity, completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    for (id in appWidgetIds) DetailLauncher.saveWidget(id, widget)
    DetailLauncher.updateWidgets(activity.applicationContext, DetailLauncher.providerFor(widget.size), appWidgetIds.toList())
}

/** Saves [widget] in My widgets in each size its package has (the size it has when there is no package). */
@Suppress("UNUSED_PARAMETER")
fun WidgetPinnedBlock(widget: MyWidgetEntity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val context = ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!
    val sizes = DetailLauncher.readItem(context, widget.key)?.list?.map { it.size }?.distinct() ?: listOf(widget.size)
    for (size in sizes) {
        AppUtils.getDatabase().widgetDao().insertWidget(widget.copy(size = size))
    }
}
