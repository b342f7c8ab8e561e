package channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The notification channel of the widgets' update service ("widget_update_service"). */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelFactory {
    const val CHANNEL_ID = "widget_update_service"

    @JvmStatic
    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, "Widgets", NotificationManager.IMPORTANCE_LOW)

    /** Quiet: no badge, sound or vibration for a notification that only keeps the service running. */
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.setSound(null, null)
        channel.enableVibration(false)
    }
}
