/*
 * Puts the widget update service into the foreground with a notification that opens the app's
 * start screen. The constructor creates a notification channel on API 26 and later.
 * getNotificationBuilder builds the notification builder once and caches it, and
 * showForegroundNotification uses it to start foreground, stopping the service if any step throws.
 * The builder is created only while LaunchTracker.session is non-null, so until then
 * showForegroundNotification does nothing.
 */
package app.widget

import launch.LaunchTracker
import compat.ForegroundServiceCompat
import notifications.NotificationCompatBuilder
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import channel.ChannelFactory
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService

/**
 * 小组件后台更新前台通知器。持有自身的 NotificationManager，在持有的
 * [WidgetUpdaterService] 上 startForeground 以在后台更新小组件。
 */
class WidgetNotifier(@JvmField val service: WidgetUpdaterService) :
    ContextWrapper(service) {
    @JvmField val notificationManager: NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    @JvmField var notificationBuilder: NotificationCompatBuilder? = null

    init {
        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            com.bytedance.sdk.openadsdk.core.settings.a_2.B()
            val notificationChannel3: NotificationChannel = ChannelFactory.create()
            ChannelFactory.configure(notificationChannel3)
            com.bytedance.sdk.openadsdk.core.settings.a_2.r(notificationChannel3)
            notificationManager.createNotificationChannel(notificationChannel3)
        }
    }

    /**
     * Builds the builder lazily and caches it in notificationBuilder. While LaunchTracker.session
     * is null it returns null, and the next call tries again.
     */
    fun getNotificationBuilder(): NotificationCompatBuilder? {
        if (notificationBuilder == null) {
            if(LaunchTracker.session != null) {
                val localIntent =
                    Intent(
                        this,
                        StartActivity::class.java
                    )
                // MAIN plus LAUNCHER with RESET_TASK_IF_NEEDED makes a tap behave like launching
                // the app from the home screen, bringing an existing task forward.
                localIntent.action = Intent.ACTION_MAIN
                localIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                localIntent.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                val n = 10
                // Gives a random request code from 10 to 19. For example, Math.random() of 0.42
                // gives 0.42 * 10 + 10 = 14.2, which truncates to 14.
                val requestCode: Int = (Math.random() * n + n).toInt()
                // FLAG_IMMUTABLE states mutability, which newer Android versions require.
                // UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
                // request code.
                val contentIntent = PendingIntent.getActivity(
                    this,
                    requestCode,
                    localIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val builder: NotificationCompatBuilder =
                    NotificationCompatBuilder(this, "widget_update_service")
                builder.contentTitle = NotificationCompatBuilder.formatTitle(
                    getString(R.string.app_name)
                )
                builder.notification.icon = R.drawable.ic_logo_status
                builder.contentIntent = contentIntent
                builder.setFlag(2, true)
                builder.category = "recommendation"
                // Cached, so later calls reuse this builder and do not draw a new random request
                // code.
                notificationBuilder = builder
            }
        }
        return notificationBuilder
    }

    fun showForegroundNotification() {
        try {
            val builder: NotificationCompatBuilder? = getNotificationBuilder()
            if (builder != null) {
                // A null build result skips starting foreground without stopping the service.
                val build: Notification? = builder.build()
                if (build != null) {
                    // On API 34 and later the start goes through
                    // ForegroundServiceCompat.applyForegroundServiceType with the service and
                    // notification. Older versions call startForeground with id 101.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ForegroundServiceCompat.applyForegroundServiceType(service, build)
                    } else {
                        service.startForeground(101, build)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while building or starting foreground stops the service instead of
            // leaving it running without a notification.
            service.stopSelf()
        }
    }
}
