/*
 * Drives the theme preview screen along the path a user takes. ThemeFlow taps the first home card,
 * and the intent that tap starts opens ThemeActivity; the checks then read the preview's views,
 * the shared preferences and the favorites table. Each test binds a fresh database service and
 * starts the TestServer before any screen opens. Its finally block stops the server and closes the
 * database, so screens and rows do not carry over into the next test.
 */
package com.live.wallpaper.theme.background.launcher.free.themes

import android.content.Context
import android.view.View
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeActivityTest {
    @Test
    fun themeCardOpensThePreviewThatCountsFavoritesAndOpensTheInstaller() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val preview = ThemeFlow.open(ThemeActivity::class.java, ThemeFlow.tapFirstCard())
            val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
            // Opening the preview once raises the theme click counter in ad_mediation_prefs from
            // its default of 0 to 1.
            assertEquals(1, prefs.getInt("PREF_KEY_CLICK_THEME_NUMBER", 0))
            val pager = preview.requireViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
            // A theme with one page gets a pager holding one item, and the tab strip above it is
            // hidden.
            assertEquals(1, pager.adapter!!.itemCount)
            assertEquals(View.GONE, preview.requireViewById<View>(R.id.tabLayout).visibility)

            val favorite = preview.requireViewById<View>(R.id.btnFavorite)
            favorite.performClick()
            TestServer.waitFor { favorite.isSelected }
            // The empty observeForever observer keeps the LiveData active, so its value keeps
            // updating while waitFor polls it.
            val row = AppUtils.getDatabase().getFavoriteRepository().observeFavorites().apply { observeForever {} }
            TestServer.waitFor { row.value?.map { it.key } == listOf("theme_cute_01") }
            favorite.performClick()
            // A second click toggles the favorite off, which removes the theme_cute_01 row and
            // clears the selected state.
            TestServer.waitFor { !favorite.isSelected && row.value.isNullOrEmpty() }

            preview.requireViewById<View>(R.id.btnTop).performClick()
            val started = ThemeFlow.nextStarted(preview)
            assertEquals(ThemeInstallActivity::class.java.name, started.component!!.className)
            assertEquals("theme_cute_01", started.getStringExtra("key"))
            // Starting the installer from the top button also finishes the preview.
            assertTrue(preview.isFinishing)
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }

    @Test
    fun twoPreviewsOfACardCanBeOpenAtOnce() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val card = ThemeFlow.tapFirstCard()
            val first = ThemeFlow.open(ThemeActivity::class.java, card)
            val second = ThemeFlow.open(ThemeActivity::class.java, card)
            // Opening the same card intent twice leaves both previews running; neither one
            // finishes the other.
            assertFalse(first.isFinishing || second.isFinishing)
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
