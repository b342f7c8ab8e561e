/*
 * Robolectric tests of how the app starts and moves between screens. They cover the launcher chain
 * followed by AppLauncher with a deferred deep link, a link routed through the activity the
 * manifest declares for it, the first-run privacy dialog, tab selection from the bottom bar and
 * from intent extras, and the buttons that start other screens. A content server is started before
 * each test and stopped after it. mainActivity builds a screen and idles the looper, so posted
 * work is done before any check, and shownTab finds the one visible tab fragment.
 */
package com.live.wallpaper.theme.background.launcher.free.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.fragment.ControlFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.IconsFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.ThemesFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.WidgetFragment
import fragments.BaseTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so it always opens the preferences of the current test's application.
     */
    private val prefs get() = context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)

    /**
     * Runs every task queued on the main looper that is due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private var server: ContentServer? = null

    @Before
    fun startContentServer() {
        server = TestServer.start()
    }

    @After
    fun stopContentServer() {
        server?.stop()
    }

    private fun waitFor(condition: () -> Boolean) = TestServer.waitFor(condition)

    /**
     * Idles after setup, so dialogs and tab switches posted during creation have run before the
     * activity is returned.
     */
    private fun mainActivity(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    /**
     * single fails unless exactly one tab fragment is added and not hidden.
     */
    private fun shownTab(activity: MainActivity) =
        activity.tabFragments.values.single { it.isAdded && !it.isHidden }

    @Test
    fun launcherOpensHomeAfterStartAdAndDeferredDeepLink() {
        // A deferred link is stored before launch, where the start flow reads it.
        context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit()
            .putString("deeplink", "themeapp://allcontent?type=widget&categorykey=cute&utm_source=promo").commit()
        // Follows each activity the launcher activity starts until one stops starting others.
        val home = AppLauncher.launchFromLauncher()
        // The chain ends on MainActivity. The link's utm_source "promo" is expected to be kept as
        // install channel "G_promo".
        assertTrue(home is MainActivity)
        // The link was opened (JumpTargetResolver.open writes PREF_DEFERRED_DEEPLINK); its target may
        // already have been taken by the widget tab, so the pending target itself is not checked.
        assertEquals("G_promo", prefs.getString("pref_install_channel", null))
        assertTrue(prefs.getBoolean("PREF_DEFERRED_DEEPLINK", false))
    }

    @Test
    fun deepLinkOpensItsTab() {
        // Keeps the privacy dialog from opening over the screen under test.
        prefs.edit().putBoolean("PREF_SHOW_PP", false).commit()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("themeapp://allcontent?type=control&categorykey=control_glass"))
        // Asks the package manager which activity handles the link, so the test follows the
        // manifest rather than naming the class.
        val resolved = context.packageManager.resolveActivity(link, 0)!!.activityInfo
        val router = Class.forName(resolved.name).asSubclass(Activity::class.java)
        val deeplink = Robolectric.buildActivity(router, link).setup().get()
        val main = shadowOf(deeplink).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The routing activity finishes itself once it has started MainActivity.
        assertTrue(deeplink.isFinishing)
        val control = shownTab(mainActivity(main)) as ControlFragment
        waitFor { control.binding.tabLayout.tabCount > 0 }
        // control_glass is the control tab's third category, so the pager index is 2.
        assertEquals(2, control.binding.pager.currentItem)
    }

    @Test
    fun privacyPopupShowsOnFirstRunOnly() {
        // PREF_SHOW_PP is not set yet, so the first MainActivity shows the dialog.
        val first = mainActivity()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(first.privacyDialogShown && dialog.isShowing)
        dialog.findViewById<View>(R.id.privacy_link)!!.performClick()
        // The policy link opens a browser view of the policy page.
        val browser = shadowOf(first).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.endsWith("Privacy-Policy.html"))
        dialog.findViewById<View>(R.id.privacy_ok)!!.performClick()
        idle()
        assertFalse(dialog.isShowing || first.privacyDialogShown)
        // The default is true, so the check fails if the OK tap did not store false.
        assertFalse(prefs.getBoolean("PREF_SHOW_PP", true))
        // Clears the last recorded dialog, so the null check below sees only dialogs opened by the
        // second activity.
        ShadowDialog.reset()
        val second = mainActivity()
        assertFalse(second.privacyDialogShown)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun bottomTabsAndTypeExtraSelectTheTabs() {
        prefs.edit().putBoolean("PREF_SHOW_PP", false).commit()
        val activity = mainActivity()
        // With no extras the theme tab is shown first.
        assertTrue(shownTab(activity) is ThemesFragment)
        // mapOf keeps insertion order, and the theme tab is last, so switching back to the first
        // tab is checked as well.
        val tabs = mapOf(
            R.id.tab_icon to IconsFragment::class.java,
            R.id.tab_widget to WidgetFragment::class.java,
            R.id.tab_wall to WallpaperFragment::class.java,
            R.id.tab_control to ControlFragment::class.java,
            R.id.tab_theme to ThemesFragment::class.java,
        )
        for ((id, cls) in tabs) {
            activity.navigation.selectedItemId = id
            idle()
            assertTrue(cls.isInstance(shownTab(activity)))
        }
        // type picks the widget tab and categorykey the category page inside it.
        val widget = mainActivity(Intent(context, MainActivity::class.java).putExtra("type", "widget").putExtra("categorykey", "widget_calendar"))
        val widgetTab = shownTab(widget) as WidgetFragment
        // The tab lists the server's widget categories and opens the one the link named.
        waitFor { widgetTab.binding.tabLayout.tabCount > 0 }
        // The server has three widget categories; widget_calendar is the second, so the pager sits
        // on index 1.
        assertEquals(3, widgetTab.binding.tabLayout.tabCount)
        assertEquals(1, widgetTab.binding.pager.currentItem)
        // type "live" picks the wallpaper tab on its live list, with no push target left pending.
        val live = mainActivity(Intent(context, MainActivity::class.java).putExtra("type", "live"))
        val wallpaper = shownTab(live) as WallpaperFragment
        assertEquals(SourceType.LIVE_WALLPAPER, wallpaper.tabType)
        assertNull(live.pushTarget)
    }

    @Test
    fun topButtonsOpenTheirScreens() {
        prefs.edit().putBoolean("PREF_SHOW_PP", false).commit()
        val activity = mainActivity()
        val binding = (shownTab(activity) as BaseTabFragment).binding
        // Two different views lead to VipActivity; the keys are views, so both entries are kept.
        val expected = mapOf(
            binding.searchButton to "SearchActivity",
            binding.menuButton to "SettingsActivity",
            binding.coinsView to "CoinsActivity",
            binding.vipButton to "VipActivity",
            binding.cardView to "VipActivity",
        )
        for ((button, screen) in expected) {
            button.performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass sees only the
            // screen its own click started.
            val started = shadowOf(activity).nextStartedActivity
            assertNotNull(started)
            assertEquals("com.live.wallpaper.theme.background.launcher.free.activity.$screen", started.component!!.className)
        }
        // The DIY buttons of the icon tab (My icons: the DIY packs, then a new one), of the widget tab
        // and of the control tab (the DIY control center page, MainMenuClickListener).
        for ((tab, screen) in listOf(R.id.tab_icon to "MyIconsActivity", R.id.tab_widget to "WidgetDiyActivity",
                R.id.tab_control to "TeldeRioPageActivity")) {
            // Each tab is selected and the looper idled before its DIY button is read from the
            // newly shown fragment.
            activity.navigation.selectedItemId = tab
            idle()
            (shownTab(activity) as BaseTabFragment).binding.diy.performClick()
            assertEquals("com.live.wallpaper.theme.background.launcher.free.activity.$screen",
                shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
