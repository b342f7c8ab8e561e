/*
 * An end-to-end favourites flow driven through the UI under Robolectric, with AccountFlow setting
 * up and tearing down each test. A theme is liked in its preview screen. The test then goes main
 * menu, settings row, favourites list and checks that there is one row per favourited type.
 * Tapping that row's item reopens the theme with the same SourceBrief, and the row's header opens
 * the details grid. Unliking from a preview opened from the grid must empty both the details grid
 * and the favourites list, and make their empty views visible. Data loads asynchronously, so every
 * read waits on TestServer.waitFor first.
 */
package com.live.wallpaper.theme.background.launcher.free.favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.account.AccountFlow
import com.live.wallpaper.theme.background.launcher.free.activity.FavoritesActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FavoritesDetailsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @Before
    fun setUp() = AccountFlow.setUp()

    @After
    fun tearDown() = AccountFlow.tearDown()

    @Test
    fun aFavouriteThemeIsListedByTypeOpensItsScreenAndLeavesOnceUnfavourited() {
        // tapFirstCard supplies the intent that a tap on the first theme card would start.
        val preview = Robolectric.buildActivity(ThemeActivity::class.java, ThemeFlow.tapFirstCard()).setup()
        val like = preview.get().requireViewById<View>(R.id.btnFavorite)
        like.performClick()
        // The like is stored asynchronously; leaving before the button turns selected could open
        // the favourites list with nothing in it.
        TestServer.waitFor { like.isSelected }
        preview.pause().stop().destroy()

        val main = AccountFlow.openMain()
        AccountFlow.shownTab(main).binding.menuButton.performClick()
        val settings = ThemeFlow.open(SettingsActivity::class.java, shadowOf(main).nextStartedActivity)
        settings.binding.favoritesRow.performClick()
        val favorites = ThemeFlow.open(FavoritesActivity::class.java, shadowOf(settings).nextStartedActivity)
        val rows = favorites.requireViewById<RecyclerView>(R.id.favorites_list)
        TestServer.waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // There is one row because only the theme type has a favourite.
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(favorites.getString(R.string.theme), row.requireViewById<TextView>(R.id.title).text.toString())
        val items = row.requireViewById<RecyclerView>(R.id.rv_category)
        TestServer.waitFor { items.findViewHolderForAdapterPosition(0) != null }
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(favorites).nextStartedActivity
        assertEquals(ThemeActivity::class.java.name, opened.component!!.className)
        // The theme travels to ThemeActivity as a Serializable SourceBrief under EXTRA_THEME, and
        // its key matches the liked card.
        assertEquals("theme_cute_01", (opened.getSerializableExtra("EXTRA_THEME") as SourceBrief).key)

        row.requireViewById<View>(R.id.header).performClick()
        val details = ThemeFlow.open(FavoritesDetailsActivity::class.java, shadowOf(favorites).nextStartedActivity)
        // For this row the header passes EXTRA_TYPE 1 to the details screen.
        assertEquals(1, details.intent.getIntExtra("EXTRA_TYPE", -1))
        val grid = details.fragment.binding.recyclerView as RecyclerView
        TestServer.waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val fromDetails = ThemeFlow.open(ThemeActivity::class.java, shadowOf(details).nextStartedActivity)

        val unlike = fromDetails.requireViewById<View>(R.id.btnFavorite)
        // Waits for the preview to load the favourite state first, so the click that follows
        // unlikes instead of liking.
        TestServer.waitFor { unlike.isSelected }
        unlike.performClick()
        // The details grid and the favourites list are both still alive, and both must drop the
        // item once it is unliked.
        TestServer.waitFor { grid.adapter!!.itemCount == 0 && rows.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, details.fragment.binding.noDataView.visibility)
        assertEquals(View.VISIBLE, favorites.requireViewById<View>(R.id.favorites_empty).visibility)
    }
}
