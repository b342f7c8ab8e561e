/*
 * Opens the installer of the first card's theme twice from the same intent. The first open
 * downloads the package zip from the TestServer, unpacks it into the theme's storage directory and
 * shows the theme's tabs in their configured order. The second open must reuse the unpacked files,
 * so the zip request count stays at 1.
 */
package com.live.wallpaper.theme.background.launcher.free.themes

import android.view.View
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.DimenUtil

@RunWith(RobolectricTestRunner::class)
class ThemeInstallActivityTest {
    @Test
    fun installerDownloadsThePackageOnceAndShowsItsTabsInTheConfiguredOrder() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val preview = ThemeFlow.open(ThemeActivity::class.java, ThemeFlow.tapFirstCard())
            preview.requireViewById<View>(R.id.btnTop).performClick()
            val intent = ThemeFlow.nextStarted(preview)
            val install = ThemeFlow.open(ThemeInstallActivity::class.java, intent)
            TestServer.waitFor { install.binding.progressBar.visibility == View.GONE }
            // The first theme carries only a still wallpaper and icons, and the ICON tab is the
            // one selected even though it comes second.
            assertEquals(listOf(SourceType.STILL_WALLPAPER, SourceType.ICON), install.pages.tabs.map { it.first })
            assertEquals(SourceType.ICON, install.tabType)
            assertTrue(DimenUtil.getStorageDir(RuntimeEnvironment.getApplication(), "theme_cute_01").isDirectory)
            // server.requests records every path the server serves, so counting the zip path gives
            // the number of downloads.
            assertEquals(1, server.requests.count { it.path == "package/theme_cute_01.zip" })

            val again = ThemeFlow.open(ThemeInstallActivity::class.java, intent)
            TestServer.waitFor { again.binding.progressBar.visibility == View.GONE }
            assertEquals(1, server.requests.count { it.path == "package/theme_cute_01.zip" })
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
