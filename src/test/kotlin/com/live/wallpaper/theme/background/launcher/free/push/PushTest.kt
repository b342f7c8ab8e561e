package com.live.wallpaper.theme.background.launcher.free.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.model.SourceType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.PushMessagingService

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun pushNotificationOpensTheScreenItNamesAndIsRecorded() {
        val server = TestServer.start()
        try {
            context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
            FirebaseAnalytics.loggedEvents.clear()
            // The system hands the message to the app's messaging service.
            val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("push_id", "42")
                .putExtra("title", "New live wallpapers").putExtra("pushTab", "Wallpaper")
                .putExtra("pushTargetListKey", "Live").putExtra("pushTargetSubKey", "live_wallpaper_space")
            Robolectric.buildService(PushMessagingService::class.java, message).create().startCommand(0, 1)

            val manager = context.getSystemService(NotificationManager::class.java)
            val notification = shadowOf(manager).allNotifications.single()
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name, tap.component!!.className)

            val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val wallpaper = main.tabFragments.values.single { it.isAdded && !it.isHidden } as WallpaperFragment
            assertEquals(SourceType.LIVE_WALLPAPER, wallpaper.tabType)
            assertNull(main.pushTarget)
            // The named category of the live list is opened.
            TestServer.waitFor { wallpaper.binding.pager.adapter?.itemCount ?: 0 > 0 }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, wallpaper.binding.pager.currentItem)

            val events = FirebaseAnalytics.loggedEvents.map { it.first }
            assertEquals(listOf("A_Push_reg_fcm_id_success", "A_Push_onCreate", "A_Push_show", "A_Push_onClick"),
                events.filter { it.startsWith("A_Push") })
            assertEquals("42", FirebaseAnalytics.loggedEvents.last { it.first == "A_Push_onClick" }.second!!.getString("push_id"))
        } finally {
            server.stop()
        }
    }
}
