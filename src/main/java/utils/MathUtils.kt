package utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object MathUtils {
    /** The music widget follows the players through the notification listener the user allowed. */
    @JvmStatic
    fun isMusicSupported(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** The auto-rotate tile switches the rotation setting, which needs the write-settings permission. */
    @JvmStatic
    fun isAutoRotatePermissionGranted(context: Context): Boolean = android.provider.Settings.System.canWrite(context)
}
