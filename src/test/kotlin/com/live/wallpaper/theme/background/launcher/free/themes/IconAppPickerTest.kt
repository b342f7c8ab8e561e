/*
 * A Robolectric test of giving an icon a target app and pinning it as a shortcut. It registers one
 * launchable package and opens the icon installer through ThemeFlow. It taps the app slot of an
 * icon whose app is not available, then picks that package in AppPickerDialog. The first dialog
 * shows its empty view while the app list is read, and the second lists the app. Installing then
 * pins a shortcut whose intent carries the picked package. The finally block stops the server and
 * then closes the database.
 */
package com.live.wallpaper.theme.background.launcher.free.themes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AppPickerDialog
import app.ui2.IconPackFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IconAppPickerTest {
    @Test
    fun anIconWithoutItsAppGetsAPickedAppAndIsPinnedAsItsShortcut() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "org.example.notes"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Notes" }
        })
        // A MAIN/LAUNCHER match makes the package show up in launcher-app queries, not only as
        // installed.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } })
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val install = ThemeFlow.openInstaller()
            // The current page's fragment exists only after its view is created, so the wait comes
            // before the cast.
            TestServer.waitFor { install.pages.getFragment(install.currentPosition)?.view != null }
            val page = install.pages.getFragment(install.currentPosition) as IconPackFragment
            // Waits until the pack has loaded all 12 icons.
            TestServer.waitFor { page.adapter.itemCount == 12 }
            // The first icon with no available app; its slot is the one the picker fills.
            val position = page.adapter.currentList.indexOfFirst { !it.isAvailable }
            val rows = page.binding.recyclerView as RecyclerView
            // Scrolls the row into layout and waits for its holder before tapping, because
            // off-screen positions have no view holder.
            fun tapAppSlot() {
                rows.scrollToPosition(position)
                TestServer.waitFor { rows.findViewHolderForAdapterPosition(position) != null }
                rows.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.app_icon).performClick()
            }

            // The first open has no apps yet: it says so and reads them.
            tapAppSlot()
            val first = ShadowDialog.getLatestDialog() as AppPickerDialog
            // No apps have been read yet, so the empty view is shown.
            assertEquals(View.VISIBLE, (first.binding.emptyView as View).visibility)
            // Idles the looper inside the wait, so results posted from the reading thread reach
            // the page; the wait ends once selectedPackages is filled.
            TestServer.waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                page.selectedPackages.isNotEmpty()
            }
            (first.binding.closeButton as View).performClick()
            assertFalse(first.isShowing)

            // Open again: the app is listed, and picking it gives the icon that app.
            tapAppSlot()
            val picker = ShadowDialog.getLatestDialog() as AppPickerDialog
            val list = picker.binding.recyclerView as RecyclerView
            // The registered package is the only app listed, so row 0 is it.
            TestServer.waitFor { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertFalse(picker.isShowing)
            // The picked app's package is written into the icon's item, which is then marked
            // checked.
            val item = page.adapter.currentList[position]
            assertEquals(pkg, item.packageName)
            assertTrue(item.isChecked)

            // Installing pins the icon as a shortcut to the picked app.
            install.binding.purchaseButton.performClick()
            // The purchase button starts the install activity rather than pinning directly.
            val started = shadowOf(install).nextStartedActivity
            assertEquals(Try2InstallIconActivity::class.java.name, started.component!!.className)
            val installer = ThemeFlow.open(Try2InstallIconActivity::class.java, started)
            // The install activity finishes itself once its work is done.
            TestServer.waitFor { installer.isFinishing }
            val pinned = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
            // Every pinned shortcut must have an intent; the picked package must be among their
            // pkg extras.
            assertTrue(pinned.map { it.intent!!.getStringExtra("pkg") }.contains(pkg))
        } finally {
            // The server is stopped before the database is closed.
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
