/*
 * Puts the given service into the foreground. On API 26 and later, show creates a low-importance
 * channel, then builds an ongoing notification on it and starts the service in the foreground
 * under ID, declaring the media projection type from API 29.
 */
package app.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import com.live.wallpaper.theme.background.launcher.free.R

/** Keeps a screen capture service in the foreground with its notification, as Android requires. */
class ForegroundNotifier(private val service: Service) {
    fun getService(): Service = service

    fun getNotificationManager(): NotificationManager? =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    fun show() {
        // Without a notification manager, show returns without ever calling startForeground.
        val manager = getNotificationManager() ?: return
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL, service.getString(R.string.screen_capture_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification: Notification = NotificationCompat.Builder(service, CHANNEL)
            .setSmallIcon(R.drawable.ic_logo_status)
            .setContentTitle(service.getString(R.string.screen_capture_channel))
            .setOngoing(true)
            .build()
        // From API 29, the foreground service type is passed, which a media projection service
        // must declare.
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            service.startForeground(ID, notification)
        }
    }

    private companion object {
        const val CHANNEL = "screen_capture"
        /**
         * The id is fixed, so repeated show calls update the same notification.
         */
        const val ID = 2001
    }
}
