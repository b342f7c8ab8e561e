/*
 * Drives the control download screen's guide button through to the guide screen, then checks the
 * guide's step list and its close button against the content server's data. The database service
 * is bound and the server started before any screen opens. The database is closed after each test,
 * and the server is stopped in finally because every test in the process reuses the same port.
 */
package com.live.wallpaper.theme.background.launcher.free.control

import android.view.View
import app.ui2.ItemListFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ControlGuideActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ControlGuideTest {
    @After
    fun tearDown() = ThemeFlow.closeDatabase()

    @Test
    fun controlDownloadScreenOpensTheFiveStepGuide() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val download = ThemeFlow.open(ControlDownloadActivity::class.java, ThemeFlow.tapFirstCard("control_classic", 0))
            download.findViewById<View>(R.id.favorite_bg)!!.performClick()
            // nextStartedActivity removes one intent per call and returns null once the queue is
            // empty, which ends the sequence. first skips any other starts and throws
            // NoSuchElementException if the guide was never started.
            val opened = generateSequence { shadowOf(download).nextStartedActivity }
                .first { it.component!!.className == ControlGuideActivity::class.java.name }
            val guide = ThemeFlow.open(ControlGuideActivity::class.java, opened)
            val steps = guide.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
            assertEquals(10, steps.recyclerView.adapter!!.itemCount)
            // The ten rows hold five numbered steps. Rows whose titleNumber is zero or less are
            // dropped before the comparison.
            assertEquals(listOf(1, 2, 3, 4, 5), steps.items.map { it.titleNumber }.filter { it > 0 })
            assertEquals("Swipe down from the top right edge of the screen", steps.items[4].colorText.toString())

            guide.findViewById<View>(R.id.launcher_button)!!.performClick()
            assertTrue(guide.isFinishing)
        } finally {
            server.stop()
        }
    }
}
