/*
 * Robolectric tests of the search flow. It starts at the home tab's search button, moves to
 * SearchActivity and its FragmentHost, and goes on to the per-type "More" list. Before a keyword
 * is entered the fragment lists recent keys, hot tags and recommended categories. A search fills
 * sections by type, loads the next page when a section is scrolled to its end, opens tapped hits,
 * and sends tab names to MainActivity. Each test binds the ThemeFlow database service before
 * opening screens. The checks read both the adapters' rows and the requests the server recorded.
 */
package com.live.wallpaper.theme.background.launcher.free.search

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.iconpack.ui.DelegateViewHolder
import app.iconpack.ui.HistorySection
import app.iconpack.ui.HotTagSection
import app.iconpack.ui.SourceGroupSection
import app.model.SourceType
import app.ui2.FragmentHost
import app.ui2.SearchSourceListFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SearchActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SearchSourceListActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.SourceGroup
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import fragments.BaseTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * tearDown stops.
     */
    private val server = TestServer.start()

    @After
    fun tearDown() {
        // The database is closed before the server is stopped.
        ThemeFlow.closeDatabase()
        server.stop()
    }

    @Test
    fun searchListsHitsByTypeLoadsMoreReSearchesTagsAndOpensItems() {
        val context = RuntimeEnvironment.getApplication()
        // The seeded "neon" gives the history row one key. Later assertions show keys are stored
        // comma-joined, newest first.
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_SHOW_PP", false).putString("PREF_KEY_SEARCH_KEY", "neon").commit()
        ThemeFlow.bindDatabaseService()
        val main = ThemeFlow.open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        (main.tabFragments.values.first() as BaseTabFragment).binding.searchButton.performClick()
        // The search button only starts SearchActivity, so the started intent is opened by hand on
        // the next line.
        val searchIntent = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, searchIntent.component!!.className)

        val search = ThemeFlow.open(SearchActivity::class.java, searchIntent)
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<FragmentHost>().single()
        // Reduces each adapter item to its SourceGroup type value, so row kinds can be compared.
        fun rows() = fragment.searchAdapter.items.map { (it as SourceGroup).type }
        // Null while that position is not laid out yet, which is why the cast allows null.
        fun row(index: Int) = (fragment.binding.recyclerView.findViewHolderForAdapterPosition(index) as DelegateViewHolder?)?.delegate
        // Recent keys, then the hot tags (all eight of the server's words, shuffled), then the recommended categories.
        TestServer.waitFor { rows().firstOrNull() == SourceType.SEARCH_HISTORY.value && row(1) is HotTagSection }
        assertEquals(SourceType.SEARCH_HOT_TAG.value, rows()[1])
        assertEquals(SourceType.SEARCH_RECOMMEND_TITLE.value, rows()[2])
        // Compared as a set because the tags are shuffled.
        assertEquals(setOf("cute", "dark", "neon", "ocean", "clock", "space", "retro", "glass"), fragment.hotTags!!.toSet())
        val hotTags = (row(1) as HotTagSection).binding!!.first as android.view.ViewGroup
        // A tag other than "neon" is picked, so searching it adds a new history key instead of
        // repeating the seeded one.
        val hotTag = (0 until hotTags.childCount).map { hotTags.getChildAt(it) as TextView }.first { it.text.toString() != "neon" }

        // An empty keyword is not searched.
        fragment.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Pressing search with an empty field must send no searchNew request to the server.
        assertTrue(server.requests.none { it.path == "v1/theme/searchNew" })

        // A tapped hot tag is searched.
        hotTag.performClick()
        TestServer.waitFor { server.requests.any { it.path == "v1/theme/searchNew" } }
        // A tapped tag is copied into the field before it is searched.
        assertEquals(hotTag.text.toString(), fragment.binding.editText.text.toString())

        // "a" hits 24 themes (Dark, Nature): a first page of 20, the rest loads on scrolling the section.
        fragment.binding.editText.setText("a")
        fragment.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        TestServer.waitFor { rows().firstOrNull() == SourceType.THEME.value && row(0) is SourceGroupSection }
        // History after two searches: "a" first, then the tapped tag, then the seeded "neon".
        assertEquals("a,${hotTag.text},neon", context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).getString("PREF_KEY_SEARCH_KEY", ""))
        val section = row(0) as SourceGroupSection
        // The first page holds 20 of the 24 hits.
        assertEquals(20, section.adapter!!.itemCount)
        // Scrolling to index 19, the last loaded card, requests page 2, which brings the count to
        // 24.
        section.binding!!.recyclerView.scrollToPosition(19)
        TestServer.waitFor { section.adapter!!.itemCount == 24 }
        assertEquals("2", server.requests.last { it.path == "v1/theme/searchNew" }.query["pageNum"])

        // A tapped hit opens its item's screen.
        section.binding!!.recyclerView.scrollToPosition(0)
        // Scrolling back only queues a layout, so the wait makes sure position 0 has a view holder
        // before it is clicked.
        TestServer.waitFor { section.binding!!.recyclerView.findViewHolderForAdapterPosition(0) != null }
        section.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = ThemeFlow.nextStarted(search)
        assertEquals(ThemeActivity::class.java.name, opened.component!!.className)
        // EXTRA_THEME carries the tapped SourceBrief; matching keys show that the right item was
        // opened.
        assertEquals((section.adapter!!.items[0] as SourceBrief).key, (opened.getSerializableExtra("EXTRA_THEME") as SourceBrief).key)

        // Clearing the field shows the recent keys again; tapping one searches it again.
        fragment.binding.clearView.performClick()
        // After clearing, the history section is row 0 again.
        TestServer.waitFor { rows().firstOrNull() == SourceType.SEARCH_HISTORY.value && row(0) is HistorySection }
        // Keys are shown newest first (a, the tag, neon), so child 2 is "neon".
        val history = (row(0) as HistorySection).binding!!.second as android.view.ViewGroup
        (history.getChildAt(2) as TextView).let { assertEquals("neon", it.text.toString()); it.performClick() }
        // Results are ready once an icon section shows up among the rows.
        TestServer.waitFor { rows().contains(SourceType.ICON.value) }
        assertEquals("neon", fragment.binding.editText.text.toString())

        // A keyword naming a home tab opens that tab.
        fragment.search("widgets")
        // "widgets" is not searched; it opens MainActivity on the widget tab, named by the type
        // extra.
        val tab = ThemeFlow.nextStarted(search)
        assertEquals(MainActivity::class.java.name, tab.component!!.className)
        assertEquals("widget", tab.getStringExtra("type"))
    }

    /**
     * Covers the "More" list of one result type. It pages through the 24 theme hits in the same 20
     * + 4 way as the inline section, then opens a tapped card.
     */
    @Test
    fun moreListsAllHitsOfItsTypePageByPageAndOpensThem() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        ThemeFlow.bindDatabaseService()
        val main = ThemeFlow.open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        (main.tabFragments.values.first() as BaseTabFragment).binding.searchButton.performClick()
        val search = ThemeFlow.open(SearchActivity::class.java, shadowOf(main).nextStartedActivity)
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<FragmentHost>().single()
        // "a" hits 24 themes; the theme section's "More" lists them all.
        fragment.search("a")
        // The theme section must be bound at row 0 before its header can be tapped.
        TestServer.waitFor { (fragment.binding.recyclerView.findViewHolderForAdapterPosition(0) as DelegateViewHolder?)?.delegate is SourceGroupSection }
        val section = (fragment.binding.recyclerView.findViewHolderForAdapterPosition(0) as DelegateViewHolder).delegate as SourceGroupSection
        section.binding!!.header.performClick()
        // The tapped header starts SearchSourceListActivity, which is opened from the started
        // intent.
        val list = ThemeFlow.open(SearchSourceListActivity::class.java, ThemeFlow.nextStarted(search))
        // The toolbar title names the type the list was opened for.
        assertEquals(context.getString(R.string.theme), list.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        val results = list.supportFragmentManager.fragments.filterIsInstance<SearchSourceListFragment>().single()
        TestServer.waitFor { results.adapter.itemCount == 20 }
        // Scrolling to the last card of page one requests page 2.
        results.recyclerView.scrollToPosition(19)
        TestServer.waitFor { results.adapter.itemCount == 24 }
        // The last searchNew request must carry pageNum 2.
        assertEquals("2", server.requests.last { it.path == "v1/theme/searchNew" }.query["pageNum"])

        // A tapped card opens its item's screen.
        results.recyclerView.scrollToPosition(0)
        // Waits for position 0 to be laid out again before it is tapped.
        TestServer.waitFor { results.recyclerView.findViewHolderForAdapterPosition(0) != null }
        results.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = ThemeFlow.nextStarted(list)
        assertEquals(ThemeActivity::class.java.name, opened.component!!.className)
        // The opened screen gets the first card's SourceBrief under EXTRA_THEME.
        assertEquals((results.adapter.items[0] as SourceBrief).key, (opened.getSerializableExtra("EXTRA_THEME") as SourceBrief).key)
    }
}
