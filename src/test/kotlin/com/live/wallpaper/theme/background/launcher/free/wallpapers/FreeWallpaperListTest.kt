/*
 * Opens the free wallpaper list against the test server and checks that it pages three categories,
 * Landscape, Abstract and Animals in that order, as tabs over a view pager. Tapping the first card
 * of the landscape page starts the wallpaper screen with that card's SourceBrief, whose key ends
 * in _01. When that screen answers RESULT_OK, the list finishes with the same result code.
 */
package com.live.wallpaper.theme.background.launcher.free.wallpapers

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui2.ListFragment
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.activity.FreeWallpaperListActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FreeWallpaperListTest {
    @Test
    fun listPagesTheWallpaperCategoriesOpensACardAndHandsAnAppliedResultBack() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val list = ThemeFlow.open(FreeWallpaperListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FreeWallpaperListActivity::class.java))
            // The pager turns visible only after the categories have loaded, so the tab titles are
            // read after that.
            TestServer.waitFor { list.binding.viewPager.visibility == View.VISIBLE }
            val tabs = list.binding.tabLayout as TabLayout
            assertEquals(listOf("Landscape", "Abstract", "Animals"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

            // The page is looked up again on each poll, because the landscape fragment exists only
            // once the pager has created it.
            fun page() = list.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == "still_wallpaper_landscape" }
            TestServer.waitFor { page()?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
            page()!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val opened = WallpaperFlow.nextStarted(list)
            assertEquals(WallpaperActivity::class.java.name, opened.component!!.className)
            assertEquals("still_wallpaper_landscape_01", (opened.getSerializableExtra("EXTRA_WALLPAPER") as SourceBrief).key)

            // a screen started from the list that answers OK closes it with that answer
            shadowOf(list).receiveResult(opened, Activity.RESULT_OK, Intent().putExtra("key", "still_wallpaper_landscape_01"))
            assertTrue(list.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
