/*
 * The data of each message is copied into a Bundle, recorded as "receive", posted as a
 * notification and then recorded as "notify". A new registration token is stored in
 * PushEventTracker before its success event is recorded.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import push.tracking.PushEventTracker

/**
 * Receives the app's push messages. Each one is recorded (receive) and shown as a notification
 * (notify) whose tap opens MainActivity with the message's data: its target (pushTab,
 * pushTargetListKey, pushTargetSubKey) becomes MainActivity.pushTarget, which picks the screen.
 * Push events are recorded once the install has its registration token.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        PushEventTracker.INSTANCE.token = token
        PushEventTracker.trackPushEvent(null, "push_reg_fcm_id_success")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = Bundle()
        for ((key, value) in message.data) {
            // Only push_style is stored as an Int, so readers must use getInt for it. A
            // non-numeric value becomes 0 ("2" gives 2, "x" gives 0).
            if (key == "push_style") data.putInt(key, value.toIntOrNull() ?: 0) else data.putString(key, value)
        }
        PushEventTracker.trackPushEvent(data, "receive")
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating one with the same id on each
        // message does not add a duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // This id is both the notification id and the PendingIntent request code. Messages with
        // the same push_id replace each other's notification, and FLAG_UPDATE_CURRENT refreshes
        // the extras. Messages without a push_id all share 0, so each one replaces the last.
        val id = data.getString("push_id")?.hashCode() ?: 0
        // NEW_TASK is needed because a service is not an activity. CLEAR_TOP clears any screens
        // above an existing MainActivity.
        val intent = Intent(this, MainActivity::class.java).putExtras(data)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_logo_status)
            .setContentTitle(data.getString("title") ?: getString(R.string.app_name))
            .setContentText(data.getString("body"))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify(id, notification)
        // The event is recorded only after notify returns.
        PushEventTracker.trackPushEvent(data, "notify")
    }

    companion object {
        const val CHANNEL = "push"
    }
}
