/*
 * Robolectric tests for the icon pack install screen, each running against a local TestServer
 * started as a field and stopped, together with the database, in tearDown. openPack binds the
 * database service, opens the preview of a pack card from the icon_minimal category and follows
 * its top button to IconInstallActivity. It then waits until the 12 icons are listed. addApps
 * registers two launcher activities, and optionally their packages, through the shadow package
 * manager, so the pack has apps to match. The tests cover unlocking a locked pack by ad and
 * pinning its checked icons, the ad-unlock offer shown on back, installing after recreation, and a
 * single row's install button.
 */
package com.live.wallpaper.theme.background.launcher.free.icons

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.dialog.ResInstallDialog
import app.ui2.IconPackFragment
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconInstallTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created per test instance, since JUnit builds a new instance for each test; tearDown stops
     * it.
     */
    private val server = TestServer.start()

    @After
    fun tearDown() {
        server.stop()
        ThemeFlow.closeDatabase()
    }

    /** Gmail and Calendar as launcher apps; [installed]: their packages are on the device too (their icons load). */
    private fun addApps(installed: Boolean = false) = listOf("com.google.android.gm", "com.google.android.calendar").forEach { pkg ->
        if (installed) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
        // The resolve info is keyed to this launcher intent with the package set, which is the
        // intent that launcher lookups for this package match.
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
        })
    }

    /** The install screen of the icon pack card at [position] of the first icon category, its 12 icons read. */
    private fun openPack(position: Int): IconInstallActivity {
        // Must run before any screen touches the database, so that Room's invalidation service
        // binding resolves.
        ThemeFlow.bindDatabaseService()
        val preview = ThemeFlow.open(ThemeActivity::class.java, ThemeFlow.tapFirstCard("icon_minimal", position))
        preview.requireViewById<View>(R.id.btnTop).performClick()
        val opened = ThemeFlow.nextStarted(preview)
        assertEquals(IconInstallActivity::class.java.name, opened.component!!.className)
        val screen = ThemeFlow.open(IconInstallActivity::class.java, opened)
        // The list fills asynchronously; 12 is the number of icons in the packs these tests open.
        TestServer.waitFor { screen.listFragment!!.adapter.itemCount == 12 }
        return screen
    }

    @Test
    fun lockedIconPackUnlocksByAdAndPinsTheCheckedIcons() {
        addApps()
        // The third icon pack of the first icon category is locked.
        val screen = openPack(2)
        val list = screen.listFragment!!
        // Before unlocking, no icon in the locked pack can be selected.
        assertFalse(list.adapter.currentList.any { it.isSelectable })

        screen.binding.unlockButton.performClick()
        // The empty observer keeps the LiveData active, so its value gets filled; icon_minimal_03
        // is the key of the pack at position 2.
        val row = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("icon_minimal_03").apply { observeForever {} }
        // Two selectable rows, one for each launcher app added above.
        TestServer.waitFor { row.value != null && list.adapter.currentList.count { it.isSelectable } == 2 }

        // After the label click, both selectable apps end up pinned, as the last assertion
        // expects.
        list.labelView!!.performClick()
        screen.binding.installButton.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Try2InstallIconActivity::class.java.name, started.component!!.className)
        val installer = ThemeFlow.open(Try2InstallIconActivity::class.java, started)
        // The installer finishes itself once it has pinned the shortcuts.
        TestServer.waitFor { installer.isFinishing }
        val pinned = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
        // Each pinned shortcut's intent carries its app's package under the "pkg" extra.
        assertEquals(setOf("com.google.android.gm", "com.google.android.calendar"), pinned.map { it.intent!!.getStringExtra("pkg") }.toSet())
    }

    @Test
    fun leavingAfterAskingForCoinsOffersTheNamedPacksAdUnlockWhichUnlocksAndStays() {
        val screen = openPack(2)
        // The offer dialog relies on a rewarded ad, so the test waits until one is loaded.
        TestServer.waitFor { AdManager.getInstance(screen).rewardedController.isReady() }
        screen.binding.iconContainer.performClick()
        screen.binding.backButton.performClick()
        // Runs the pending fragment transaction, so the dialog is added before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        // Instead of finishing, back shows the ad_unlock dialog, titled with the pack's name.
        val popup = screen.supportFragmentManager.findFragmentByTag("ad_unlock") as ResInstallDialog
        assertEquals("Minimal 3", popup.dialog!!.requireViewById<TextView>(R.id.res_install_title).text.toString())

        popup.dialog!!.requireViewById<View>(R.id.res_install_ad).performClick()
        val row = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("icon_minimal_03").apply { observeForever {} }
        // Both the stored unlock row and the screen's own unlocked flag have to change.
        TestServer.waitFor { row.value != null && screen.unlocked }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun afterTheScreenIsRecreatedItsInstallStillStartsTheIconInstaller() {
        addApps()
        val opened = openPack(0).intent
        // Building a new activity from the same intent and recreating it checks that state lost
        // across recreation does not break install.
        val screen = Robolectric.buildActivity(IconInstallActivity::class.java, opened).setup().recreate().get()
        // After recreation the fragment is found by its container id rather than through
        // listFragment.
        val shown = screen.supportFragmentManager.findFragmentById(R.id.teldeRio) as IconPackFragment
        // The pack at position 0 needs no unlock: its rows are selectable as soon as they load.
        TestServer.waitFor { shown.adapter.currentList.count { it.isSelectable } == 2 }
        shown.labelView!!.performClick()
        screen.binding.installButton.performClick()
        assertEquals(Try2InstallIconActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aRowsInstallButtonInstallsTheIconOfAnAppOnTheDevice() {
        // With the packages installed, their icons load, which the row's install action depends
        // on.
        addApps(installed = true)
        val list = openPack(0).listFragment!!
        val position = list.adapter.currentList.indexOfFirst { it.packageName == "com.google.android.gm" }
        val rows = list.binding.recyclerView as RecyclerView
        // Scrolling binds the row's view holder; without it findViewHolderForAdapterPosition could
        // return null.
        rows.scrollToPosition(position)
        // The action's click listener is attached only after the row finishes binding, so the test
        // waits for it before clicking.
        TestServer.waitFor { rows.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.tv_action)?.hasOnClickListeners() == true }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.tv_action).performClick()
        assertEquals(Try2InstallIconActivity::class.java.name, ThemeFlow.nextStarted(list.requireActivity()).component!!.className)
        // The installer's shared iconList holds only the app whose row was clicked.
        assertEquals(listOf("com.google.android.gm"), Try2InstallIconActivity.iconList.map { it.packageName })
    }
}
