package com.live.wallpaper.theme.background.launcher.free.themes

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel
import app.handlers.LiveWallpaperManager
import app.model.SourceType
import app.storage.ControlApplier
import app.ui2.LiveInstallFragment
import app.ui2.ThemeInstallControlFragment
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val server = TestServer.start()

    @After
    fun tearDown() {
        server.stop()
        ThemeFlow.closeDatabase()
        MyControllerConfigModel.reset()
        RuntimeEnvironment.getApplication().getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE).edit().clear().commit()
        LiveWallpaperManager.reloadFromPrefs(RuntimeEnvironment.getApplication())
    }

    /** The install screen of the second theme (free, with all parts) on its [type] tab. */
    private inline fun <reified T : Fragment> openTab(type: SourceType): Pair<ThemeInstallActivity, T> {
        ThemeFlow.bindDatabaseService()
        val install = ThemeFlow.openInstaller(position = 1)
        val tab = install.pages.tabs.indexOfFirst { it.first == type }
        install.binding.tabLayout.getTabAt(tab)!!.select()
        TestServer.waitFor { install.pages.getFragment(tab)?.view != null }
        return install to install.pages.getFragment(tab) as T
    }

    @Test
    fun controlTabInstallsTheThemesControlCenterAndAppliesIt() {
        val (install, page) = openTab<ThemeInstallControlFragment>(SourceType.CONTROL)
        assertEquals(listOf(SourceType.STILL_WALLPAPER, SourceType.ICON, SourceType.WIDGET, SourceType.CONTROL, SourceType.LIVE_WALLPAPER),
            install.pages.tabs.map { it.first })
        val label = page.binding.installPanel.installLabel
        TestServer.waitFor { label.text == install.getString(R.string.theme_installed) }

        page.binding.installPanel.installCard.performClick()
        TestServer.waitFor { label.text == install.getString(R.string.enable_accessibility) }
        Settings.Secure.putString(install.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(install, CenterControllerAccessibilityService::class.java).flattenToString())
        page.onResume()
        assertEquals(install.getString(R.string.ac_settings), label.text)

        page.binding.installPanel.installCard.performClick()
        assertEquals("theme_cute_02/control", ControlApplier.appliedKey(install))
        assertEquals("#FF%06X".format("theme_cute_02".hashCode() and 0xFFFFFF or 0x808080),
            MyControllerConfigModel.myControllerJsonConfig.controlTextColor)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun liveTabSetsTheThemesVideoAsTheLiveWallpaper() {
        val (install, page) = openTab<LiveInstallFragment>(SourceType.LIVE_WALLPAPER)
        TestServer.waitFor { page.expansionPath.isNotEmpty() && page.purchased }

        while (shadowOf(install).nextStartedActivityForResult != null) Unit
        page.binding.adBanner.installCard.performClick()
        TestServer.waitFor { shadowOf(install).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(install).nextStartedActivityForResult
        assertEquals(picker.intent.toString(), WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.action)
        assertTrue(ResFileHelper.getFile(install, "theme_cute_02").isFile)

        shadowOf(install).receiveResult(picker.intent, Activity.RESULT_OK, null)
        assertEquals("theme_cute_02", install.getSharedPreferences("liveWallpaper", Context.MODE_PRIVATE).getString("wallpaper", null))
    }
}
