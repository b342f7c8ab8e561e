/*
 * Base widget provider whose subclasses supply a log tag, a size and a key. onUpdate resolves each
 * widget id to its stored entity, or to the pending one for a newly placed widget. It shows
 * default views when nothing matches the size, saves new widgets, refreshes the weather or starts
 * the service when the entity needs it, and builds views on an IO coroutine before applying them
 * on the main thread. onReceive turns custom broadcast actions into activity launches, and
 * onDeleted removes stored records. All overrides are final, so subclasses change behavior only
 * through the three properties.
 */
package app.weather

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import debug.AdDebugLog
import app.monitor.ServiceMonitor
import app.service.ServiceHelper
import com.live.wallpaper.theme.background.launcher.free.activity.MyWidgetsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ShortcutActivity
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class WeatherWidgetProvider : AppWidgetProvider() {

    abstract val widgetTag: String

    /**
     * Compared with each entity's size in onUpdate and sent as an extra to MyWidgetsActivity.
     */
    abstract val widgetSize: Int

    /**
     * Passed to both view builders in onUpdate.
     */
    abstract val widgetKey: String

    final override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AdDebugLog.v(widgetTag, "onEnabled")
    }

    final override fun onReceive(context: Context?, intent: Intent?) {
        // Called first so standard widget broadcasts still reach onUpdate and onDeleted before the
        // custom actions are checked.
        super.onReceive(context, intent)
        AdDebugLog.v(widgetTag, "onReceive ${intent?.action}")
        val ctx = context ?: return
        if (intent == null) return
        when (intent.action) {
            "com.themekit.lite.widgets.themes.my.wiget" -> {
                val appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    -1
                )
                // The -1 default and the check for values above 0 mean a missing id launches
                // nothing.
                if (appWidgetId > 0) {
                    val settingIntent = Intent(ctx, MyWidgetsActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        .putExtra("com.themekit.lite.widgets.themes.widget.size", widgetSize)
                    ctx.startActivity(settingIntent)
                }
            }

            "com.themekit.lite.widgets.themes.main" -> {
                ctx.startActivity(
                    Intent(ctx, StartActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }

            "com.themekit.lite.widgets.themes.open.pkg" -> {
                // The package extra may be null and is forwarded as is; the two open actions
                // differ only in event_key.
                val pkg = intent.getStringExtra("EXTRA_PKG")
                ctx.startActivity(
                    Intent(ctx, ShortcutActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        .putExtra("pkg", pkg)
                        .putExtra("event_key", "A_Shortcut_Widget")
                )
            }

            "com.themekit.lite.widgets.themes.open1.pkg" -> {
                val pkg = intent.getStringExtra("EXTRA_PKG")
                ctx.startActivity(
                    Intent(ctx, ShortcutActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        .putExtra("pkg", pkg)
                        .putExtra("event_key", "A_Shortcut_Icon")
                )
            }

            else -> {}
        }
    }

    final override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val manager = appWidgetManager ?: return
        val ids = appWidgetIds ?: return
        if (context == null) return
        AdDebugLog.v(widgetTag, "onUpdate ${ids.toList()}")
        for (appWidgetId in ids) {
            // Negative ids are skipped.
            if (appWidgetId < 0) {
                continue
            }
            val appWidget = DetailLauncher.appWidgets.firstOrNull { it.appWidgetId == appWidgetId }
            val updated = if (appWidget != null) MyWidgetEntity(appWidget) else DetailLauncher.pendingWidget
            // A missing entity or one built for another size gets the default views instead.
            if (updated == null || updated.size != widgetSize) {
                val dialog = DetailLauncher.createDefaultViews(context, appWidgetId, widgetKey, javaClass)
                manager.updateAppWidget(appWidgetId, dialog)
                continue
            }
            // An id with no stored record claims the pending widget, which is cleared at once so
            // another new id cannot take it.
            if (appWidget == null) {
                DetailLauncher.pendingWidget = null
                GlobalScope.launch(Dispatchers.IO) {
                    DetailLauncher.saveWidget(appWidgetId, updated)
                }
            }
            // Weather widgets need a fresh forecast
            if (updated.type == 12) {
                WeatherRefresher.refreshWeather(context)
            }
            if (updated.needService(context)) {
                ServiceMonitor.markRequired()
                ServiceHelper.startService(context)
            }
            // RemoteViews are built off the main thread and applied on Main.
            GlobalScope.launch(Dispatchers.IO) {
                val remoteViews = DetailLauncher.createRemoteViews(
                    context,
                    appWidgetId,
                    updated,
                    widgetKey,
                    this@WeatherWidgetProvider.javaClass,
                    DEFAULT_SIZE
                )
                withContext(Dispatchers.Main) {
                    // Instruct the widget manager to update the widget
                    manager.updateAppWidget(appWidgetId, remoteViews)
                }
            }
        }
    }

    final override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        AdDebugLog.v(widgetTag, "onDeleted ${appWidgetIds?.get(0)}")
        appWidgetIds?.let {
            if (it.isNotEmpty()) {
                val list = it.toList()
                // The ids are copied into a list before the coroutine starts.
                GlobalScope.launch(Dispatchers.IO) {
                    DetailLauncher.deleteWidgets(list)
                }
            }
        }
    }

    companion object {
        /**
         * Passed to createRemoteViews for every widget in onUpdate.
         */
        const val DEFAULT_SIZE = 0
    }
}
