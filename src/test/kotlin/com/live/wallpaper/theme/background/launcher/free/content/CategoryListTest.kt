/*
 * Tests one category page of the home screen against the test server: the first 10 cards, loading
 * the next page on scroll, and opening a tapped card as a theme. It does not use AccountFlow. It
 * writes the pref itself and starts and stops the server itself, stopping it in finally so that a
 * failed assertion still shuts the server down.
 */
package com.live.wallpaper.theme.background.launcher.free.content

import android.content.Context
import android.content.Intent
import android.view.View
import app.ui2.ListFragment
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoryListTest {
    @Test
    fun categoryPageListsItsCardsLoadsMoreOnScrollAndOpensTheTappedTheme() {
        val context = RuntimeEnvironment.getApplication()
        // Written with commit(), so the value is on disk before MainActivity is built.
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        val server = TestServer.start()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().visible().get()
            // The page is looked up on each call because the fragment for theme_cute may not exist
            // yet when the wait begins.
            fun page() = main.supportFragmentManager.fragments.filterIsInstance<ListFragment>().firstOrNull { it.categoryKey == "theme_cute" }
            TestServer.waitFor { page()?.adapter?.itemCount == 10 }
            val list = page()!!
            assertEquals(View.GONE, list.emptyView.visibility)
            // A request for the first card's thumbnail shows that the card pictures come from the
            // server.
            TestServer.waitFor { server.requests.any { it.path == "img/theme_cute_01_thumb.png" } }

            list.recyclerView.scrollToPosition(9)
            // Scrolling to the last of the 10 cards requests pageNum 2, which adds 2 more cards,
            // making 12.
            TestServer.waitFor { list.adapter.itemCount == 12 }
            assertEquals("2", server.requests.last { it.path == "v1/theme/getResourceListByCategoryKey" }.query["pageNum"])

            list.recyclerView.scrollToPosition(0)
            TestServer.waitFor { list.recyclerView.findViewHolderForAdapterPosition(0) != null }
            list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(ThemeActivity::class.java.name, started.component!!.className)
            // The tapped first card passes its SourceBrief with key theme_cute_01 and the type
            // THEME.
            assertEquals("theme_cute_01", (started.getSerializableExtra("EXTRA_THEME") as SourceBrief).key)
            assertEquals("THEME", started.getStringExtra("EXTRA_TYPE"))
        } finally {
            server.stop()
        }
    }
}
