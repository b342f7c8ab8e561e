/*
 * Robolectric tests that send push messages and deep links through the app's messaging service and
 * MainActivity. They check which tab and category page ends up showing, which A_Push analytics
 * events are recorded, and that the chosen tab is kept when the screen is rebuilt. Each test
 * starts TestServer first and stops it in a finally block. Categories arrive off the main thread,
 * so each test waits with TestServer.waitFor and then idles the main looper before it asserts.
 * PREF_SHOW_PP is written false before each screen opens, so the first-run privacy dialog stays
 * closed.
 */
package com.live.wallpaper.theme.background.launcher.free.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.model.SourceType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.DeeplinkActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.fragment.ThemesFragment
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
    /**
     * A getter, so each use reads the application Robolectric made for the current test rather
     * than one cached from an earlier test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun pushNotificationOpensTheScreenItNamesAndIsRecorded() {
        // Started before any screen loads categories, and stopped in finally so a failed assertion
        // does not leave it running into the next test.
        val server = TestServer.start()
        try {
            // commit writes synchronously, so the flag is stored before MainActivity reads it.
            context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
            // Clears the shared list of recorded events so the ordered check below sees only
            // events from this push.
            FirebaseAnalytics.loggedEvents.clear()
            // The system hands the message to the app's messaging service.
            val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("push_id", "42")
                .putExtra("title", "New live wallpapers").putExtra("pushTab", "Wallpaper")
                .putExtra("pushTargetListKey", "Live").putExtra("pushTargetSubKey", "live_wallpaper_space")
            // create runs the service's onCreate, then startCommand(flags 0, startId 1) hands it
            // the message intent, which posts the notification.
            Robolectric.buildService(PushMessagingService::class.java, message).create().startCommand(0, 1)

            val manager = context.getSystemService(NotificationManager::class.java)
            // single fails on zero or several notifications, so this also checks that exactly one
            // was posted.
            val notification = shadowOf(manager).allNotifications.single()
            // The intent stored inside the notification's PendingIntent, which is what a tap would
            // launch.
            val tap = shadowOf(notification.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name, tap.component!!.className)

            val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The shown tab is the only fragment that is both added and not hidden.
            val wallpaper = main.tabFragments.values.single { it.isAdded && !it.isHidden } as WallpaperFragment
            // pushTab Wallpaper with list key Live switches the wallpaper tab from its still list
            // to the live list.
            assertEquals(SourceType.LIVE_WALLPAPER, wallpaper.tabType)
            assertNull(main.pushTarget)
            // The named category of the live list is opened.
            TestServer.waitFor { wallpaper.binding.pager.adapter?.itemCount ?: 0 > 0 }
            // Runs the page switch that is posted once the categories arrive.
            shadowOf(Looper.getMainLooper()).idle()
            // live_wallpaper_space is the second category of the server's live list, so the pager
            // sits on index 1.
            assertEquals(1, wallpaper.binding.pager.currentItem)

            val events = FirebaseAnalytics.loggedEvents.map { it.first }
            // Order matters: token registration, then the service's onCreate, then the shown
            // notification, then the tap.
            assertEquals(listOf("A_Push_reg_fcm_id_success", "A_Push_onCreate", "A_Push_show", "A_Push_onClick"),
                events.filter { it.startsWith("A_Push") })
            // The push_id extra of the message ("42") is carried through to the click event's
            // parameters.
            assertEquals("42", FirebaseAnalytics.loggedEvents.last { it.first == "A_Push_onClick" }.second!!.getString("push_id"))
        } finally {
            server.stop()
        }
    }

    /**
     * Covers intents that reach an already running MainActivity. Both a deep link and a push tap
     * arrive through newIntent rather than by building a new activity.
     */
    @Test
    fun linkAndPushTappedWhileTheAppRunsOpenTheirCategoryOnTheShowingTab() {
        val server = TestServer.start()
        try {
            context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
            // The controller is kept so that later intents can be delivered to this same instance.
            val home = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup()
            // At start only the theme tab's fragment exists, so single holds.
            val themes = home.get().tabFragments.values.single() as ThemesFragment
            TestServer.waitFor { themes.binding.tabLayout.tabCount > 0 }
            // A link to the theme tab's third category, tapped while the tab shows its first.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("themeapp://allcontent?type=theme&categorykey=theme_nature"))
            // DeeplinkActivity turns the link into a MainActivity intent, which is then passed to
            // the running activity as a new intent.
            home.newIntent(shadowOf(Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()).nextStartedActivity)
            // theme_nature is the theme tab's third category, so the pager index is 2.
            assertEquals(2, themes.binding.pager.currentItem)

            // On the wallpaper tab's still list, a push for the live list's second category is tapped.
            home.get().navigation.selectedItemId = R.id.tab_wall
            // Selecting the wallpaper tab creates its fragment, which is then looked up by its tab
            // id.
            val wallpaper = home.get().tabFragments[R.id.tab_wall] as WallpaperFragment
            TestServer.waitFor { wallpaper.binding.pager.adapter?.itemCount ?: 0 > 0 }
            val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("title", "Space").putExtra("pushTab", "Wallpaper")
                .putExtra("pushTargetListKey", "Live").putExtra("pushTargetSubKey", "live_wallpaper_space")
            Robolectric.buildService(PushMessagingService::class.java, message).create().startCommand(0, 1)
            val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
            // The tap intent from the notification goes to the running activity instead of a new
            // one.
            home.newIntent(shadowOf(notification.contentIntent).savedIntent)
            assertEquals(SourceType.LIVE_WALLPAPER, wallpaper.tabType)
            TestServer.waitFor { wallpaper.binding.pager.adapter?.itemCount ?: 0 > 0 }
            shadowOf(Looper.getMainLooper()).idle()
            // Index 1 is live_wallpaper_space in the live list, as in the first test.
            assertEquals(1, wallpaper.binding.pager.currentItem)
        } finally {
            server.stop()
        }
    }

    /**
     * The tap intent still carries pushTab after recreation, so these checks show that the saved
     * tab selection is used rather than the extra.
     */
    @Test
    fun theTabPickedAfterAPushTapStaysWhenTheScreenIsRecreated() {
        val server = TestServer.start()
        try {
            context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
            val tap = Intent(context, MainActivity::class.java).putExtra("pushTab", "Wallpaper")
            val home = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
            // pushTab Wallpaper alone, with no list key, selects the wallpaper tab.
            assertEquals(R.id.tab_wall, home.get().selectedItemId)
            // The user goes to the theme tab, then the screen turns.
            home.get().navigation.selectedItemId = R.id.tab_theme
            // Destroys the activity and builds a new one from its saved state.
            home.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.tab_theme, home.get().selectedItemId)
            // Both the activity's own field and the bottom bar must show the theme tab.
            assertEquals(R.id.tab_theme, home.get().navigation.selectedItemId)
        } finally {
            server.stop()
        }
    }
}
