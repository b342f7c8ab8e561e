/*
 * Checks a still wallpaper reached from the Wallpapers tab. Its screen opens with FLAG_SECURE set,
 * downloads the wallpaper's zip package and starts locked, offering both ad and coin unlock
 * buttons. An ad unlock records the unlock in the database. Applying it to both screens sets the
 * lock and system bitmaps in the WallpaperManager shadow and then starts MainActivity.
 */
package com.live.wallpaper.theme.background.launcher.free.wallpapers

import android.app.WallpaperManager
import android.view.View
import android.view.WindowManager
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WallpaperActivityTest {
    @Test
    fun stillWallpaperDownloadsUnlocksByAdAndIsSetOnBothScreens() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val main = WallpaperFlow.openWallpaperTab()
            val intent = WallpaperFlow.tapCard(main, "still_wallpaper_landscape")
            val screen = ThemeFlow.open(WallpaperActivity::class.java, intent)
            // A non-zero masked value means the window has FLAG_SECURE, which keeps the preview
            // out of screenshots.
            assertNotEquals(0, screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
            TestServer.waitFor { screen.cachedBitmap != null }
            assertTrue(server.requests.any { it.path == "package/still_wallpaper_landscape_01.zip" })
            assertEquals(View.VISIBLE, screen.binding.lockedLayout.visibility)
            // the coin unlock mode offers the coin button beside the ad one
            assertEquals(View.VISIBLE, screen.binding.watermarkUnlockButton.visibility)

            screen.binding.adUnlockButton.performClick()
            TestServer.waitFor { screen.binding.unlockLayout.visibility == View.VISIBLE }
            // The unlock row is keyed by the prefix Wallpaper followed by the wallpaper key;
            // observing it forever keeps the LiveData active so that its value gets loaded.
            val row = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("Wallpaperstill_wallpaper_landscape_01")
            row.observeForever {}
            TestServer.waitFor { row.value != null }

            screen.binding.applyButton.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.install_both)!!.performClick()
            val wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
            // Waiting for both bitmaps and the started activity in one condition accepts any order
            // in which the screen completes them.
            TestServer.waitFor {
                wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null &&
                    wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null && shadowOf(screen).peekNextStartedActivity() != null
            }
            // The system bitmap is expected to have the width of the bitmap the screen cached from
            // the download.
            assertEquals(screen.cachedBitmap!!.width, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
            assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.endsWith(".MainActivity"))
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
