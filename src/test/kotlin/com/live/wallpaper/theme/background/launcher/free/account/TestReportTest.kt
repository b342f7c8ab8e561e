/*
 * With testResourceCode set to 1, the theme installer shows a test report panel. Passing a
 * resource there takes two taps: the first button, then the second to confirm. The content server
 * then records status 1 for that theme's key. The flag is set before AccountFlow starts and set
 * back to 0 after it closes.
 */
package com.live.wallpaper.theme.background.launcher.free.account

import android.view.View
import android.widget.TextView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TestReportTest {
    @Before
    fun setUp() {
        ThemeApplication.testResourceCode = 1
        AccountFlow.setUp()
    }

    @After
    fun tearDown() {
        ThemeApplication.testResourceCode = 0
        AccountFlow.tearDown()
    }

    @Test
    fun underTheTestFlagAResourceIsPassedOnTheContentServer() {
        val install = ThemeFlow.openInstaller()
        val report = install.binding.testReport
        assertEquals(View.VISIBLE, report.visibility)
        // The first tap turns the second button into the "Confirm Pass?" prompt.
        report.requireViewById<TextView>(R.id.first).performClick()
        val confirm = report.requireViewById<TextView>(R.id.second)
        assertEquals("Confirm Pass?", confirm.text.toString())
        confirm.performClick()
        // The button's text changes to "Success" once the server has answered.
        TestServer.waitFor { confirm.text.toString() == "Success" }
        // The server records status 1 for the installer's theme, theme_cute_01.
        assertEquals(1, AccountFlow.server!!.testStatus["theme_cute_01"])
    }
}
