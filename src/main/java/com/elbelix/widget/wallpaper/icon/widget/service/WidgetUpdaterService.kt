package com.elbelix.widget.wallpaper.icon.widget.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import app.monitor.ServiceMonitor
import app.widget.MediaSessionMonitor
import app.weather.DetailLauncher
import app.widget.SystemEventReceiver
import app.widget.WidgetNotifier
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

/**
 * Keeps the widgets that follow the device current while some placed widget needs it (music,
 * battery, countdown): a foreground service (WidgetNotifier's notification) that listens to the
 * battery, unlock and screen broadcasts, and redraws the timed widgets when the alarm starts it.
 */
class WidgetUpdaterService : Service() {
    private val receivers = ArrayList<SystemEventReceiver>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        WidgetNotifier(this).showForegroundNotification()
        register(SystemEventReceiver(0), Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED)
        register(SystemEventReceiver(1), Intent.ACTION_USER_PRESENT)
        register(SystemEventReceiver(2), Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF)
        watchMedia()
    }

    private var monitor: MediaSessionMonitor? = null

    /**
     * While a music widget is placed and the app may read media sessions (its notification
     * listener is enabled), follows the session of the app playing; the widget's buttons reach it
     * through the monitor's MediaKeyReceiver.
     */
    private fun watchMedia() {
        if (monitor != null || DetailLauncher.appWidgets.none { it.type == DetailLauncher.TYPE_MUSIC }) return
        if (!NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)) return
        val watcher = MediaSessionMonitor(this)
        monitor = watcher
        MediaSessionMonitor.active = true
        val buttons = IntentFilter(DetailLauncher.ACTION_MUSIC)
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(watcher.keyReceiver, buttons, RECEIVER_NOT_EXPORTED)
        else registerReceiver(watcher.keyReceiver, buttons)
        watcher.start()
    }

    private fun register(receiver: SystemEventReceiver, vararg actions: String) {
        val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
        registerReceiver(receiver, filter)
        receivers.add(receiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val needed = DetailLauncher.appWidgets.filter { MyWidgetEntity(it).needService(this) }
        if (!ServiceMonitor.required && needed.isEmpty()) {
            stopSelf()
            return START_NOT_STICKY
        }
        watchMedia()
        if (intent?.action == ACTION_REFRESH) {
            DetailLauncher.updateWidgetsOf(this) { row -> needed.any { it.appWidgetId == row.appWidgetId } }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        receivers.forEach { unregisterReceiver(it) }
        monitor?.let { watcher ->
            unregisterReceiver(watcher.keyReceiver)
            watcher.stop()
            MediaSessionMonitor.active = false
        }
        monitor = null
        receivers.clear()
        isRunning = false
        super.onDestroy()
    }

    companion object {
        /** The alarm's start: redraw the timed widgets. */
        const val ACTION_REFRESH = "widget.action.REFRESH"

        @JvmField
        @Volatile
        var isRunning = false
    }
}
