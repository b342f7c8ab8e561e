/*
 * Tests the settings screen opened from the home tab's menu button: the help and rate rows, the
 * version text, the icon-replace switch that asks for confirmation, and the remote config screen,
 * which appears only under the test flag. ThemeApplication.testResourceCode is a static flag that
 * one test sets to 1, so tearDown puts it back to 0 before AccountFlow closes the server and
 * database.
 */
package com.live.wallpaper.theme.background.launcher.free.account

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.ads4.RemoteConfig
import app.dialog.RateDialog
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.activity.HelpActivity
import com.live.wallpaper.theme.background.launcher.free.activity.RemoteConfigActivity
import com.live.wallpaper.theme.background.launcher.free.activity.SettingsActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun setUp() = AccountFlow.setUp()

    @After
    fun tearDown() {
        ThemeApplication.testResourceCode = 0
        AccountFlow.tearDown()
    }

    private fun openSettings(): SettingsActivity {
        val main = AccountFlow.openMain()
        AccountFlow.shownTab(main).binding.menuButton.performClick()
        return ThemeFlow.open(SettingsActivity::class.java, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun menuOpensSettingsWithHelpVersionAndTheConfirmedWidgetToIconSwitch() {
        val settings = openSettings()
        val b = settings.binding
        // With testResourceCode at 0 the lock icon shows and the remote config row stays hidden.
        assertEquals(View.VISIBLE, b.lockIcon.visibility)
        assertEquals(View.GONE, b.remoteConfigRow.visibility)
        assertTrue(b.versionText.text.startsWith("Version"))
        // The count shows "0" on a new database.
        TestServer.waitFor { b.countText.text.toString() == "0" }

        b.helpRow.performClick()
        val help = shadowOf(settings).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, help.component!!.className)
        // "setting" is the from extra that tells the help screen where it was opened from.
        assertEquals("setting", help.getStringExtra("from"))

        // The switch does not flip on the click. pendingToggle is set, and the switch stays
        // unchecked until the dialog's positive button confirms.
        b.iconReplaceSwitch.performClick()
        assertTrue(settings.pendingToggle && !b.iconReplaceSwitch.isChecked)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestServer.waitFor { b.iconReplaceSwitch.isChecked }
        // After confirming, ICON_REPLACE_WIDGET_MODE is stored as true in ad_mediation_prefs.
        assertTrue(settings.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).getBoolean("ICON_REPLACE_WIDGET_MODE", false))
    }

    @Test
    fun rateDialogOpensTheStorePage() {
        val settings = openSettings()
        settings.binding.rateRow.performClick()
        // The rate dialog is added under the tag "rate".
        TestServer.waitFor { settings.supportFragmentManager.findFragmentByTag("rate") != null }
        val rate = settings.supportFragmentManager.findFragmentByTag("rate") as RateDialog
        assertEquals("Enjoying Themes?", (rate.binding.titleView as TextView).text.toString())
        (rate.binding.secondAction as View).performClick()
        val store = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The URL ends in "id=" followed by the package name, so it points at this app's listing.
        assertTrue(store.dataString!!.endsWith("id=" + settings.packageName))
    }

    @Test
    fun underTheTestFlagSettingsOpenTheRemoteConfigKeys() {
        // Set before settings opens, so the screen is created with the flag on.
        ThemeApplication.testResourceCode = 1
        // Puts a known key into the shared config map so the list has a predictable first row; the
        // key is removed again after the check.
        RemoteConfig.getInstance().configs["coins_page_test"] = "1"
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.binding.remoteConfigRow.visibility)
        settings.binding.remoteConfigRow.performClick()
        val screen = ThemeFlow.open(RemoteConfigActivity::class.java, shadowOf(settings).nextStartedActivity)
        val list = screen.requireViewById<RecyclerView>(R.id.recycler_view)
        TestServer.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Each row reads "key = value".
        assertEquals("coins_page_test = 1", (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        RemoteConfig.getInstance().configs.remove("coins_page_test")
        // The toolbar shows its title, and its back arrow closes the screen.
        val toolbar = screen.requireViewById<Toolbar>(R.id.toolbar)
        assertEquals(screen.getString(R.string.remote_config), toolbar.title.toString())
        // The toolbar's navigation arrow is its ImageButton child; clicking it finishes the
        // screen.
        toolbar.children.first { it is ImageButton }.performClick()
        assertTrue(screen.isFinishing)
    }
}
