/*
 * Exercises the install tabs of theme cards after the first. The control-center tab applies a
 * control theme once accessibility is enabled, and the live tab hands a video to the system live
 * wallpaper picker. Locked themes unlock through an interstitial or a rewarded ad, and the widget
 * tab routes its cards into WidgetInstallActivity. tearDown resets every piece of shared state the
 * tests touch (database, controller config, live wallpaper prefs, unlock mode and widget host), so
 * no test sees another test's settings.
 */
package com.live.wallpaper.theme.background.launcher.free.themes

import android.app.Activity
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel
import app.handlers.LiveWallpaperManager
import app.model.SourceType
import app.storage.ControlApplier
import app.ui2.LiveInstallFragment
import app.ui2.ThemeInstallControlFragment
import app.ui2.WidgetListFragment2
import app.iconpack.ui.WidgetItemViewHolder
import app.iconpack.ui.ItemViewHolder
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetSmallProvider
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.UnlockMode
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetHost
import app.user.AppUtils
import kotlinx.coroutines.runBlocking
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import app.ads2.AdManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.ResFileHelper

/** The theme install screen's control-center and live wallpaper tabs, of a theme that carries them. */
@RunWith(RobolectricTestRunner::class)
class ThemePartTabsTest {
    /**
     * JUnit creates one instance per test method, so each test starts its own server here and
     * tearDown stops it.
     */
    private val server = TestServer.start()

    @After
    fun tearDown() {
        server.stop()
        ThemeFlow.closeDatabase()
        MyControllerConfigModel.reset()
        RuntimeEnvironment.getApplication().getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE).edit().clear().commit()
        // Clearing the prefs does not touch LiveWallpaperManager's in-memory state, so it is
        // reloaded from the now empty prefs.
        LiveWallpaperManager.reloadFromPrefs(RuntimeEnvironment.getApplication())
        // Tests that set COIN_WATERMARK would otherwise leave the watermark tier on for the tests
        // that follow.
        ThemeApplication.unlockMode = null
        WidgetHost.release()
    }

    /** The install screen of the theme at [position] (the second: free, with all parts) on its [type] tab. */
    private inline fun <reified T : Fragment> openTab(type: SourceType, position: Int = 1): Pair<ThemeInstallActivity, T> {
        // Reaches the tab through the preview and installer, selects the tab whose SourceType
        // matches, and waits until its fragment has a view. If the theme lacks that part,
        // indexOfFirst gives -1 and the !! on getTabAt throws. If the tab hosts a different
        // fragment class, the cast to T throws.
        ThemeFlow.bindDatabaseService()
        val install = ThemeFlow.openInstaller(position = position)
        val tab = install.pages.tabs.indexOfFirst { it.first == type }
        install.binding.tabLayout.getTabAt(tab)!!.select()
        TestServer.waitFor { install.pages.getFragment(tab)?.view != null }
        return install to install.pages.getFragment(tab) as T
    }

    @Test
    fun controlTabInstallsTheThemesControlCenterAndAppliesIt() {
        val (install, page) = openTab<ThemeInstallControlFragment>(SourceType.CONTROL)
        // The second theme carries all five parts, so all five tabs appear, in this order.
        assertEquals(listOf(SourceType.STILL_WALLPAPER, SourceType.ICON, SourceType.WIDGET, SourceType.CONTROL, SourceType.LIVE_WALLPAPER),
            install.pages.tabs.map { it.first })
        val label = page.binding.installPanel.installLabel
        // Opening the tab is enough to install the control part; its label says installed before
        // any tap.
        TestServer.waitFor { label.text == install.getString(R.string.theme_installed) }

        page.binding.installPanel.installCard.performClick()
        // The first tap only switches the label to ask for the accessibility service.
        TestServer.waitFor { label.text == install.getString(R.string.enable_accessibility) }
        // Enabling the service in secure settings and then calling onResume does what returning
        // from system settings would do; the label then offers the controller settings.
        Settings.Secure.putString(install.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(install, CenterControllerAccessibilityService::class.java).flattenToString())
        page.onResume()
        assertEquals(install.getString(R.string.ac_settings), label.text)

        page.binding.installPanel.installCard.performClick()
        assertEquals("theme_cute_02/control", ControlApplier.appliedKey(install))
        // The expected text color is derived from the theme key's hash: its low 24 bits are kept,
        // each byte has 0x80 ORed in so every channel is at least 0x80, and the result is written
        // as six hex digits after an opaque FF alpha.
        assertEquals("#FF%06X".format("theme_cute_02".hashCode() and 0xFFFFFF or 0x808080),
            MyControllerConfigModel.myControllerJsonConfig.controlTextColor)
        // Applying the control theme also leaves a dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun liveTabSetsTheThemesVideoAsTheLiveWallpaper() {
        val (install, page) = openTab<LiveInstallFragment>(SourceType.LIVE_WALLPAPER)
        // For this free theme, purchased becomes true once the video path is known.
        TestServer.waitFor { page.expansionPath.isNotEmpty() && page.purchased }

        // Drains every activity started earlier in the flow, so the next one read is the picker.
        while (shadowOf(install).nextStartedActivityForResult != null) Unit
        page.binding.adBanner.installCard.performClick()
        TestServer.waitFor { shadowOf(install).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(install).nextStartedActivityForResult
        assertEquals(picker.intent.toString(), WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.action)
        // The video is saved to the file ResFileHelper derives from the theme key before the
        // picker is started.
        assertTrue(ResFileHelper.getFile(install, "theme_cute_02").isFile)

        // When the picker returns RESULT_OK, the theme key is stored as "wallpaper" in the
        // liveWallpaper prefs.
        shadowOf(install).receiveResult(picker.intent, Activity.RESULT_OK, null)
        assertEquals("theme_cute_02", install.getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE).getString("wallpaper", null))
    }

    @Test
    fun lockedLiveTabUnlocksByAnInterstitialAndGoesOnWithTheInstall() {
        // The theme at position 5 is locked, so purchased starts out false.
        val (install, page) = openTab<LiveInstallFragment>(SourceType.LIVE_WALLPAPER, position = 5)
        val ads = AdManager.getInstance(install)
        TestServer.waitFor { page.expansionPath.isNotEmpty() && ads.interstitialController.isReady() && ads.rewardedController.isReady() }
        assertFalse(page.purchased)
        // Another screen has just shown the rewarded ad: only the interstitial is ready for the tap.
        ads.rewardedController.show(install) {}

        while (shadowOf(install).nextStartedActivityForResult != null) Unit
        page.binding.adBanner.installCard.performClick()
        // With only the interstitial ready, the tap goes through it and then carries on to the
        // picker. The wait covers both the locked flag and the started picker.
        TestServer.waitFor { page.locked && shadowOf(install).peekNextStartedActivityForResult() != null }
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(install).nextStartedActivityForResult.intent.action)
        assertTrue(ResFileHelper.getFile(install, "theme_cute_06").isFile)
    }

    @Test
    fun controlAndLiveTabsWatermarksGoByARewardedAd() {
        // With the watermark tier, a locked theme's tab unlocked by its ad offers its part with the watermark.
        ThemeApplication.unlockMode = UnlockMode.COIN_WATERMARK
        val (install, control) = openTab<ThemeInstallControlFragment>(SourceType.CONTROL, position = 5)
        val ads = AdManager.getInstance(install)
        val panel = control.binding.installPanel
        TestServer.waitFor { ads.rewardedController.isReady() }
        // On a locked card, the first tap shows the watermark choice. The wait for a ready
        // rewarded ad makes sure one is loaded before the unlock button is pressed.
        panel.installCard.performClick()
        TestServer.waitFor { panel.watermarkLayout.visibility == View.VISIBLE && ads.rewardedController.isReady() }
        panel.watermarkUnlockButton.performClick()
        // Once the rewarded ad is done, the watermark choice closes and the install card is
        // enabled again.
        TestServer.waitFor { panel.watermarkLayout.visibility == View.GONE && panel.installCard.isEnabled }

        val tab = install.pages.tabs.indexOfFirst { it.first == SourceType.LIVE_WALLPAPER }
        install.binding.tabLayout.getTabAt(tab)!!.select()
        // The nullable cast yields null until the live fragment exists, so this one wait covers
        // both its creation and its video path.
        TestServer.waitFor { (install.pages.getFragment(tab) as LiveInstallFragment?)?.expansionPath?.isNotEmpty() == true }
        val live = install.pages.getFragment(tab) as LiveInstallFragment
        val banner = live.binding.adBanner
        TestServer.waitFor { ads.rewardedController.isReady() }
        banner.installCard.performClick()
        TestServer.waitFor { banner.watermarkLayout.visibility == View.VISIBLE && ads.rewardedController.isReady() }
        // On the live banner, the info button starts the rewarded watermark unlock, after which
        // the part is installed and the watermark choice hides.
        banner.infoButton.performClick()
        TestServer.waitFor { live.installed && banner.watermarkLayout.visibility == View.GONE }
    }

    @Test
    fun widgetsTabOffersTheThemesWidgetsThroughTheWidgetInstallScreen() {
        // With the watermark tier, a free widget's card offers it with the watermark at once.
        ThemeApplication.unlockMode = UnlockMode.COIN_WATERMARK
        // Pin requests are switched on for the widget host's manager before the flow reaches
        // pinning.
        WidgetHost.manager.setRequestPinAppWidgetSupported(true)
        val (install, page) = openTab<WidgetListFragment2>(SourceType.WIDGET)
        val list = page.binding.recyclerView
        TestServer.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The theme's three widgets are listed by key in index order.
        assertEquals(listOf("theme_cute_02/widget0", "theme_cute_02/widget1", "theme_cute_02/widget2"), page.getAdapter().items.map { (it as com.live.wallpaper.theme.background.launcher.free.model.WidgetItem).key })
        val card = (list.findViewHolderForAdapterPosition(0) as ItemViewHolder).delegate as WidgetItemViewHolder
        card.views!!.previewButton.performClick()

        val opened = shadowOf(install).nextStartedActivity
        assertEquals(WidgetInstallActivity::class.java.name, opened.component!!.className)
        val widget = opened.getSerializableExtra("EXTRA_MyWidgetEntity") as MyWidgetEntity
        assertEquals("theme_cute_02/widget0", widget.key)
        // Under COIN_WATERMARK, the free widget's entity arrives already marked as watermarked.
        assertTrue(widget.watermarked)
        val screen = ThemeFlow.open(WidgetInstallActivity::class.java, opened)
        TestServer.waitFor { (screen.binding.pager.adapter?.itemCount ?: 0) > 0 }
        screen.binding.unlockButton.performClick()
        // The unlock button pins the widget, and the screen then finishes.
        TestServer.waitFor { screen.isFinishing }
        val manager = AppWidgetManager.getInstance(install)
        val id = manager.getAppWidgetIds(android.content.ComponentName(install, WidgetSmallProvider::class.java)).single()
        // Calling onUpdate by hand does the launcher's update for the new id; the database row for
        // that id is polled for afterwards.
        WidgetSmallProvider().onUpdate(install, manager, intArrayOf(id))
        WidgetHost.waitFor { runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.any { it.appWidgetId == id } }
        // single() also confirms that no other widget row was written.
        assertEquals("theme_cute_02/widget0", runBlocking { AppUtils.getDatabase().appWidgetDao().getAll() }.single().key)

        // The card's watermark ad watched, the tab lists its widget as one without the watermark.
        val goods = (page.getAdapter().items[0] as com.live.wallpaper.theme.background.launcher.free.model.WidgetItem).themeGoodsName!!
        // The card's select button runs the watermark ad, after which the widget's goods name
        // appears in itemWatermarkRemoved.
        card.views!!.selectButton.performClick()
        TestServer.waitFor { goods in page.getAdapter().itemWatermarkRemoved }
    }

    @Test
    fun widgetsTabPetWidgetPreviewAddsItOnTheWidgetInstallScreen() {
        // The pet widget (type 9) goes through its preview (app.ui.Dispatcher mode 12 as its callback).
        ThemeApplication.unlockMode = UnlockMode.COIN_WATERMARK
        val (install, page) = openTab<WidgetListFragment2>(SourceType.WIDGET)
        val list = page.binding.recyclerView
        TestServer.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The pet widget is at index 2, below the first screen, so the list is scrolled until its
        // holder is bound.
        list.scrollToPosition(2)
        TestServer.waitFor { list.findViewHolderForAdapterPosition(2) != null }
        ((list.findViewHolderForAdapterPosition(2) as ItemViewHolder).delegate as WidgetItemViewHolder).views!!.previewButton.performClick()
        TestServer.waitFor { ShadowDialog.getLatestDialog() is app.ads3.WidgetPreviewDialog }
        // The dialog's install button opens WidgetInstallActivity with the pet widget's entity.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvInstall)!!.performClick()

        val opened = shadowOf(install).nextStartedActivity
        assertEquals(WidgetInstallActivity::class.java.name, opened.component!!.className)
        val widget = opened.getSerializableExtra("EXTRA_MyWidgetEntity") as MyWidgetEntity
        assertEquals("theme_cute_02/widget2" to 9, widget.key to widget.type)
        assertTrue(widget.watermarked)
    }
}
