/*
 * Checks the My themes screen, reached through the DIY page's my designs button. For each kind of
 * download (DIY designs, themes, icon packs, widgets, wallpapers and control centers), an earlier
 * step in the same test stores one item, and the tab must list it and open it. The themes and
 * control tabs are also checked to delete their item. The private helpers build on each other:
 * openMyThemes opens the screen, openTab picks a tab and waits for its list, tapOnly checks the
 * single card and opens it, and deleteOnly runs delete mode. tearDown releases any connected
 * accessibility service, closes the database and clears the wallpapers folder path.
 */
package com.live.wallpaper.theme.background.launcher.free.control

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.ads2.AdManager
import app.iconpack.ui.SourceBriefAdapter
import app.storage.ControlApplier
import app.ui2.DiyDownloadFragment
import app.ui2.BaseBillFragment
import app.ui2.BaseFragment
import app.ui2.DownloadControlFragment
import app.ui2.IconFragment
import app.ui2.ListFragment
import app.ui2.SourceListFragment
import app.ui2.ThemeFragment
import app.ads3.WidgetPreviewDialog
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.wallpapers.WallpaperFlow
import storage.WallpaperFiles
import storage.WidgetFiles
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import org.robolectric.shadows.ShadowDialog
import storage.DimenUtil
import app.ui2.DiyFragment
import app.ui2.TeldeRioFragment
import com.elbelix.widget.wallpaper.centercontroller.ControlHost
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MyThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyThemeTest {
    /**
     * Set only by the DIY design test, which connects the accessibility service. It stays null for
     * every other test.
     */
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() {
        ControlHost.release(service)
        ThemeFlow.closeDatabase()
        // The wallpapers' folder is kept for the process; the next test has its own files.
        WallpaperFiles.wallpaperDir = ""
    }

    @Test
    fun diyPageMyButtonListsTheSavedDesignsWhosePreviewEditsAndAppliesThem() {
        ThemeFlow.bindDatabaseService()
        val context = ControlHost.context
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(context, CenterControllerAccessibilityService::class.java).flattenToString())
        service = ControlHost.connect()

        // A design saved on the DIY page (after its ad).
        val page = ThemeFlow.open(TeldeRioPageActivity::class.java, Intent(context, TeldeRioPageActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val diy = page.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as DiyFragment
        val editor = diy.childFragmentManager.findFragmentById(R.id.flPreview) as TeldeRioFragment
        // Waits for both the editor's preview and a rewarded ad, because the apply click runs the
        // ad before the design is saved.
        TestServer.waitFor { editor.previewView != null && AdManager.getInstance(context).rewardedController.isReady() }
        editor.binding.applyButton.performClick()
        TestServer.waitFor { ControlApplier.appliedKey(context)?.startsWith(ControlApplier.DIY_PREFIX) == true }
        val key = ControlApplier.appliedKey(context)!!

        // The page's "my designs" button: the user's downloads, on the DIY tab, list it.
        androidx.core.view.ViewCompat.requireViewById<View>(diy.requireView(), R.id.ivChangeWallpaper).performClick()
        val my = ThemeFlow.open(MyThemeActivity::class.java, shadowOf(page).nextStartedActivity)
        val pager = my.binding.pager
        assertEquals(my.getString(R.string.diy), my.adapter.tabTitles[pager.currentItem])
        // The fragment for the current page is cast to the DIY download type. Once its list has
        // loaded it must hold exactly one item, the saved design.
        val tab = my.adapter.createFragment(pager.currentItem) as DiyDownloadFragment
        TestServer.waitFor { tab.getAdapter().items.isNotEmpty() }
        assertEquals(key, (tab.getAdapter().items.single() as SourceBrief).storageKey)
        assertEquals(View.VISIBLE, tab.binding.recyclerView.visibility)

        // A tap opens the design's preview.
        shadowOf(Looper.getMainLooper()).idle()
        tab.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val previewIntent = shadowOf(my).nextStartedActivity
        assertEquals(TeldeRioPreviewActivity::class.java.name, previewIntent.component!!.className)
        assertEquals(key, (previewIntent.getSerializableExtra("extra_control_diy") as SourceBrief).storageKey)

        // The preview: edit opens the editor on the design; apply makes it the control center's
        // design and goes back to the home screen.
        ControlApplier.saveControl(context, null, false)
        ControlActivity.finishedFirstAccidentalTouch = null
        val preview = ThemeFlow.open(TeldeRioPreviewActivity::class.java, previewIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The first touch on the banner's ad shows the swipe hint, and it is remembered.
        val banner = preview.binding.adBanner
        TestServer.waitFor { banner.binding.adLoading.visibility == View.GONE }
        // A single ACTION_DOWN at (1, 1) inside the banner counts as the first touch. The flag is
        // then stored in ad_mediation_prefs.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.VISIBLE, preview.binding.swipeHintView.visibility)
        assertTrue(context.getSharedPreferences("ad_mediation_prefs", 0).getBoolean("PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE", false))
        preview.binding.editButton.performClick()
        val edit = shadowOf(preview).nextStartedActivity
        assertEquals(TeldeRioEditorActivity::class.java.name, edit.component!!.className)
        assertEquals(key, edit.getStringExtra("extra_control_diy_key"))
        // The editor's intent was already taken off the queue above, so the next start read is the
        // home screen.
        preview.binding.applyButton.performClick()
        assertEquals(key, ControlApplier.appliedKey(context))
        assertEquals(MainActivity::class.java.name, ThemeFlow.nextStarted(preview).component!!.className)
        assertTrue(preview.isFinishing)
    }

    /** The DIY page's "my designs" button, as the user taps it: the user's downloads. */
    private fun openMyThemes(): MyThemeActivity {
        // Opens a fresh DIY page on each call. The my designs button queues one start intent,
        // which is read back from the page's shadow.
        val context = ControlHost.context
        val page = ThemeFlow.open(TeldeRioPageActivity::class.java, Intent(context, TeldeRioPageActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val diy = page.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as DiyFragment
        androidx.core.view.ViewCompat.requireViewById<View>(diy.requireView(), R.id.ivChangeWallpaper).performClick()
        return ThemeFlow.open(MyThemeActivity::class.java, shadowOf(page).nextStartedActivity)
    }

    /** The user's downloads on the tab titled [title], as the user picks it, once its list is read. */
    private inline fun <reified T : BaseBillFragment> openTab(title: Int): Pair<MyThemeActivity, T> {
        val my = openMyThemes()
        // The tab is picked by its title string, so the test does not depend on tab order. A
        // missing title gives an indexOf of -1, getTabAt returns null, and the !! throws.
        my.binding.tabLayout.getTabAt(my.adapter.tabTitles.indexOf(my.getString(title)))!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Because T is reified, the cast checks the fragment's real class and throws
        // ClassCastException if the tab holds a different fragment type.
        val tab = my.adapter.createFragment(my.binding.pager.currentItem) as T
        // The progress bar hides once the list is read. Idling again lets the recycler bind the
        // rows that tapOnly and deleteOnly click.
        TestServer.waitFor { tab.binding.progressBar.visibility == View.GONE }
        shadowOf(Looper.getMainLooper()).idle()
        return my to tab
    }

    /** Taps the only card of [tab]; returns the screen it opens. */
    private fun tapOnly(my: MyThemeActivity, tab: BaseBillFragment, key: String): Intent {
        // Fails unless the tab lists exactly one item with the given storage key, because single
        // throws on zero or several items.
        assertEquals(key, ((tab.binding.recyclerView.adapter as SourceBriefAdapter).items.single() as SourceBrief).storageKey)
        tab.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return ThemeFlow.nextStarted(my)
    }

    /** In the delete mode: the only card picked is counted, confirmed and deleted; the empty state shows. */
    private fun deleteOnly(tab: BaseBillFragment) {
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tab.binding.delete.isEnabled)
        // With nothing picked, delete is disabled. In delete mode, tapping the row picks it
        // instead of opening it, and that enables the button.
        tab.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(tab.binding.delete.isEnabled)
        tab.binding.delete.performClick()
        // The dialog's confirm_tv runs the delete. The empty view shows once the list reloads with
        // nothing in it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv)!!.performClick()
        TestServer.waitFor { tab.binding.noDataView.visibility == View.VISIBLE }
    }

    @Test
    fun themesTabListsTheDownloadedThemeOpensItsInstallScreenAndTheEditButtonDeletesIt() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            // The install screen's key extra names the stored theme that the themes tab should
            // list.
            val key = ThemeFlow.openInstaller().intent.getStringExtra("key")!!
            val (my, tab) = openTab<ThemeFragment>(R.string.nav_theme)
            val opened = tapOnly(my, tab, key)
            assertEquals(ThemeInstallActivity::class.java.name, opened.component!!.className)
            assertEquals(key, opened.getStringExtra("key"))

            // The toolbar's edit button: the picked theme is counted, confirmed and deleted.
            my.binding.actionButton.performClick()
            deleteOnly(tab)
            // Deleting removes the theme's storage folder as well as its list entry.
            assertFalse(DimenUtil.getStorageDir(my, key).exists())
        } finally {
            server.stop()
        }
    }

    @Test
    fun iconsTabOpensTheDownloadedPacksInstallScreen() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val preview = ThemeFlow.open(ThemeActivity::class.java, ThemeFlow.tapFirstCard("icon_minimal", 0))
            preview.requireViewById<View>(R.id.btnTop).performClick()
            val screen = ThemeFlow.open(IconInstallActivity::class.java, ThemeFlow.nextStarted(preview))
            // Twelve loaded icons mark the pack as stored. Its key is then read from the install
            // screen's intent.
            TestServer.waitFor { screen.listFragment!!.adapter.itemCount == 12 }
            val key = screen.intent.getStringExtra("key")!!
            val (my, tab) = openTab<IconFragment>(R.string.nav_icon_pack)
            val opened = tapOnly(my, tab, key)
            assertEquals(IconInstallActivity::class.java.name, opened.component!!.className)
            assertEquals(key, opened.getStringExtra("key"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun widgetsTabAddsTheDownloadedWidget() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val context = ControlHost.context
            // Written with commit so the false value is on disk before MainActivity starts.
            context.getSharedPreferences("ad_mediation_prefs", android.content.Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
            // The extras open MainActivity on the widget section's widget_clock category.
            val main = ThemeFlow.open(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("type", "widget").putExtra("categorykey", "widget_clock"))
            // Looked up again on each call, because the list fragment may not exist until the
            // section is built.
            fun page() = main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == "widget_clock" }
            TestServer.waitFor { page()?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
            page()!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Tapping the card shows the widget preview dialog. Its install button writes the
            // widget's config file, which is checked next.
            TestServer.waitFor { ShadowDialog.getLatestDialog() is WidgetPreviewDialog }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvInstall)!!.performClick()
            TestServer.waitFor { WidgetFiles.getConfigFile(context, "widget_clock_01").exists() }
            val (my, tab) = openTab<BaseFragment>(R.string.nav_widget)
            val opened = tapOnly(my, tab, "widget_clock_01")
            assertEquals(WidgetInstallActivity::class.java.name, opened.component!!.className)
            // The widget tab passes the stored entity itself as a serializable extra instead of a
            // key string.
            assertEquals("widget_clock_01", (opened.getSerializableExtra("EXTRA_MyWidgetEntity") as MyWidgetEntity).key)
        } finally {
            server.stop()
        }
    }

    @Test
    fun wallpapersTabOpensTheDownloadedWallpaper() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val main = WallpaperFlow.openWallpaperTab()
            val screen = ThemeFlow.open(WallpaperActivity::class.java, WallpaperFlow.tapCard(main, "still_wallpaper_landscape"))
            // The wallpapers tab opens only once the screen holds its bitmap. Its single card then
            // has the key still_wallpaper_landscape_01.
            TestServer.waitFor { screen.cachedBitmap != null }
            val (my, tab) = openTab<SourceListFragment>(R.string.nav_wallpaper)
            val opened = tapOnly(my, tab, "still_wallpaper_landscape_01")
            assertEquals(WallpaperActivity::class.java.name, opened.component!!.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun controlTabListsTheDownloadedControlCentersAndDeletesThePickedOnes() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            // A control center downloaded from the home screen's control tab.
            val download = ThemeFlow.open(ControlDownloadActivity::class.java, ThemeFlow.tapFirstCard("control_classic", 0))
            download.findViewById<View>(R.id.download_container)!!.performClick()
            val screen = ThemeFlow.open(ControlActivity::class.java, ThemeFlow.nextStarted(download))
            val key = screen.control.storageKey!!
            // The config file must exist before the tab reads its list, so the download is waited
            // for here instead of the preview.
            TestServer.waitFor { DimenUtil.getStorageDir(screen, key).resolve("controller_config.json").isFile }

            // The activity is not needed here. The tab's list is read straight from its adapter
            // instead of being tapped open.
            val (_, tab) = openTab<DownloadControlFragment>(R.string.downloaded)
            assertEquals(key, (tab.adapter.items.single() as SourceBrief).storageKey)

            // Delete mode: the picked control center is counted, confirmed and deleted.
            tab.onSecondaryAction()
            deleteOnly(tab)
            assertFalse(DimenUtil.getStorageDir(screen, key).exists())
        } finally {
            server.stop()
        }
    }
}
