/*
 * Follows the help screens from the theme installer's share button: the help menu, its FAQ list,
 * the theme guide and the feedback entry. Robolectric only records started activities, so each
 * screen is launched from the intent the previous one recorded. Setup and teardown use
 * AccountFlow's server and fresh database.
 */
package com.live.wallpaper.theme.background.launcher.free.account

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ItemListFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackActivity
import com.live.wallpaper.theme.background.launcher.free.activity.HelpActivity
import com.live.wallpaper.theme.background.launcher.free.activity.HelpFAQActivity
import com.live.wallpaper.theme.background.launcher.free.activity.HelpThemeActivity
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    @Before
    fun setUp() = AccountFlow.setUp()

    @After
    fun tearDown() = AccountFlow.tearDown()

    @Test
    fun installGuideOpensTheHelpMenuItsFaqThemeGuideAndFeedback() {
        val install = ThemeFlow.openInstaller()
        install.binding.shareView.performClick()
        val intent = shadowOf(install).nextStartedActivity
        // The "from" extra names the installer as the caller.
        assertEquals("ThemeInstall", intent.getStringExtra("from"))
        val help = ThemeFlow.open(HelpActivity::class.java, intent)

        help.requireViewById<View>(R.id.help_faq).performClick()
        val faq = ThemeFlow.open(HelpFAQActivity::class.java, shadowOf(help).nextStartedActivity)
        val questions = faq.requireViewById<RecyclerView>(R.id.recycler_view)
        // The FAQ list holds 14 questions.
        assertEquals(14, questions.adapter!!.itemCount)

        help.requireViewById<View>(R.id.help_theme).performClick()
        val guide = ThemeFlow.open(HelpThemeActivity::class.java, shadowOf(help).nextStartedActivity)
        val steps = guide.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
        // The guide's only ItemListFragment shows 10 items. Five of them have a titleNumber above
        // 0, and the other five have 0 or less.
        assertEquals(10, steps.recyclerView.adapter!!.itemCount)
        assertEquals(5, steps.items.count { it.titleNumber > 0 })

        help.requireViewById<View>(R.id.help_feedback).performClick()
        // Feedback is checked only by the class of the started activity; that screen is not
        // opened.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
    }
}
