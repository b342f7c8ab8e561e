package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * A notification builder with the property-style members that WidgetNotifier sets: the small icon
 * and flags go on [notification], the rest on the builder's properties; build() hands all of them
 * to NotificationCompat.Builder.
 */
class NotificationCompatBuilder(private val context: Context, private val channelId: String) {
    var contentTitle: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var category: String? = null

    /** Holds the small icon and the flags of the notification being built. */
    val notification = Notification()

    /** Sets or clears a Notification.FLAG_* bit (2 = FLAG_ONGOING_EVENT). */
    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun build(): Notification? = NotificationCompat.Builder(context, channelId)
        .setContentTitle(contentTitle)
        .setContentIntent(contentIntent)
        .setCategory(category)
        .setSmallIcon(notification.icon)
        .setOngoing(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        .build()

    companion object {
        /** A title cut to the length a notification keeps. */
        @JvmStatic
        fun formatTitle(title: CharSequence?): CharSequence? =
            if (title != null && title.length > 5120) title.subSequence(0, 5120) else title
    }
}
