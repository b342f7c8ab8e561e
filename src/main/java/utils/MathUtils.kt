package utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object MathUtils {
    /** The music widget follows the players through the notification listener the user allowed. */
    @JvmStatic
    fun isMusicSupported(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
}
