/*
 * Drives a theme from its first card through the preview and install screens against the local
 * test server, opens the install screen's first tab, taps the second of its two wallpapers and
 * picks the home screen in the dialog. It then checks that the system wallpaper recorded by
 * Robolectric's WallpaperManager shadow has the width of the page's bitmap at that index. Each
 * step waits on a visible result with TestServer.waitFor because loading and setting run
 * asynchronously. The finally block stops the server and closes the database opened at the start,
 * whatever the outcome.
 */
package com.live.wallpaper.theme.background.launcher.free.themes

import android.app.WallpaperManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ThemeInstallWallpaperFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ThemeWallpaperTabTest {
    @Test
    fun wallpaperTabSetsTheTappedWallpaperOnTheChosenScreen() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val preview = ThemeFlow.open(ThemeActivity::class.java, ThemeFlow.tapFirstCard())
            preview.requireViewById<View>(R.id.btnTop).performClick()
            val install = ThemeFlow.open(ThemeInstallActivity::class.java, ThemeFlow.nextStarted(preview))
            // The tab is selected only once the progress bar is gone, that is, after the install
            // screen has finished loading.
            TestServer.waitFor { install.binding.progressBar.visibility == View.GONE }
            install.binding.tabLayout.getTabAt(0)!!.select()
            TestServer.waitFor { install.pages.getFragment(0)?.view != null }
            val page = install.pages.getFragment(0) as ThemeInstallWallpaperFragment
            val grid = page.requireView().findViewById<RecyclerView>(R.id.recycler)!!
            TestServer.waitFor { grid.findViewHolderForAdapterPosition(1) != null }
            assertEquals(2, grid.adapter!!.itemCount)

            grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            TestServer.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.install_home)!!.performClick()
            val wallpapers = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
            TestServer.waitFor { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
            // Index 1 in the page's bitmaps matches adapter position 1, the tapped item, so equal
            // widths tie the set wallpaper to that picture.
            assertEquals(page.bitmaps!![1].width, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
