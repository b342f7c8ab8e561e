package app.ads.core

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import app.dispatch.ListUtils
import app.monitor.ServiceMonitor
import app.service.ServiceHelper
import app.repository.WidgetRepository
import app.storage.ControlApplier
import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.db.entity.AppWidgetEntity
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetLargeProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetMediumProvider
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetSmallProvider

/**
 * Holds one lazily created ControlApplier and one WidgetRepository, shared process-wide.
 */
object WidgetManager {
    @JvmField
    @Volatile
    var cachedController: ControlApplier? = null

    @JvmField
    @Volatile
    var cachedRepository: WidgetRepository? = null

    @JvmStatic
    fun updateBatteryWidgets(context: Context) {
        // One id list per widget size: small, medium, large.
        val idLists = ListUtils.listOf(arrayOf<MutableList<Int>>(ArrayList(), ArrayList(), ArrayList()))
        val ids = DetailLauncher.appWidgets as ArrayList<AppWidgetEntity>
        ids.forEach { id ->
            if (MyWidgetEntity(id).checkHaveBatteryChargeFunction(context)) {
                // Size 1, 2 or 3 maps to list index 0, 1 or 2. Any other size falls outside the
                // three lists.
                idLists[id.size - 1].add(id.appWidgetId)
            }
        }
        // Each provider is called even when its list is empty.
        DetailLauncher.updateWidgets(context, WidgetSmallProvider::class.java, idLists[0])
        DetailLauncher.updateWidgets(context, WidgetMediumProvider::class.java, idLists[1])
        DetailLauncher.updateWidgets(context, WidgetLargeProvider::class.java, idLists[2])
    }

    /**
     * The unlocked read is the fast path once the field is set. The second check under the lock
     * makes racing threads share one instance.
     */
    @get:JvmName("controllerValue")
    val controller: ControlApplier
        get() = cachedController
            ?: synchronized(this) {
                cachedController ?: ControlApplier.also { cachedController = it }
            }

    /**
     * Same double-checked scheme as controller, guarded by the same lock.
     */
    val repository: WidgetRepository
        get() = cachedRepository ?: synchronized(this) {
            cachedRepository ?: WidgetRepository(1).also { cachedRepository = it }
        }

    @JvmField
    val instance: WidgetManager = this

    @JvmStatic
    fun getInstance(): WidgetManager = this

    fun getController(): ControlApplier = controller

    /** The control center's applier, as the download list reads it before it deletes packages. */
    val configStore: ControlApplier get() = controller

    /** The user goes to a settings screen for a permission: the controller is made first. */
    @JvmStatic
    fun prepareForPermission(): ControlApplier = ensureInitialized()

    /** Makes sure the controller exists before the callers read its state. */
    @JvmStatic
    fun ensureInitialized(): ControlApplier = controller

    /** The placed home-screen widgets. */
    @JvmStatic
    val widgets: List<AppWidgetEntity>
        get() = DetailLauncher.appWidgets

    @JvmStatic
    fun updateWidgets(context: Context, provider: Class<*>, appWidgetIds: List<Int>) =
        DetailLauncher.updateWidgets(context, provider, appWidgetIds)

    /**
     * Some placed widget needs the update service: starts it, and has the system start it again
     * every half hour so that timed widgets (countdowns, weather forecasts) stay current.
     */
    @JvmStatic
    fun StartAlarm(context: Context) {
        ServiceMonitor.markRequired()
        ServiceHelper.startService(context)
        val intent = Intent(context, WidgetUpdaterService::class.java).setAction(WidgetUpdaterService.ACTION_REFRESH)
        val pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR,
            AlarmManager.INTERVAL_HALF_HOUR, pending,
        )
    }
}
