package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build

/** Starts a service in the foreground with the type its manifest entry declares (dataSync), as Android 14 wants. */
object ForegroundServiceCompat {
    const val NOTIFICATION_ID = 101

    @JvmStatic
    fun applyForegroundServiceType(service: Service, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            service.startForeground(NOTIFICATION_ID, notification)
        }
    }
}
