/*
 * Tests the home tab's category pager with the server down at first and then up. Loading ends on
 * the empty view, and tapping that view retries and fills the tabs from the server. Like
 * CategoryListTest, it writes the pref and manages the server itself: down() runs before the
 * activity exists, and stop() runs in finally.
 */
package com.live.wallpaper.theme.background.launcher.free.content

import android.content.Context
import android.content.Intent
import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.fragment.ThemesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoryTabTest {
    @Test
    fun homeTabShowsTheServersCategoriesAndRetriesWhenItWasDown() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        TestServer.down()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        // The only fragment that is added and not hidden is the visible home tab, a
        // ThemesFragment.
        val tab = main.supportFragmentManager.fragments.single { it.isAdded && !it.isHidden } as ThemesFragment
        TestServer.waitFor { tab.binding.loading.visibility == View.GONE }
        assertEquals(View.VISIBLE, tab.binding.empty.visibility)
        // With no categories, the pager stays hidden and the empty view shows instead.
        assertEquals(View.GONE, tab.binding.pager.visibility)

        val server = TestServer.start()
        try {
            // Now that the server is running, tapping the empty view retries the category request.
            tab.binding.empty.performClick()
            TestServer.waitFor { tab.binding.pager.visibility == View.VISIBLE }
            val tabs = (0 until tab.binding.tabLayout.tabCount).map { tab.binding.tabLayout.getTabAt(it)!!.text.toString() }
            assertEquals(listOf("Cute", "Dark", "Nature"), tabs)
            assertEquals(3, tab.pagerAdapter!!.itemCount)
            assertEquals(View.GONE, tab.binding.empty.visibility)
            // The category request is sent with type set to "1".
            assertEquals("1", server.requests.last { it.path == "v1/theme/getCategoryList" }.query["type"])
        } finally {
            server.stop()
        }
    }
}
