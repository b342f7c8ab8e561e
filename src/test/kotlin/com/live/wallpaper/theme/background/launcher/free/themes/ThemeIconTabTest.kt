/*
 * Checks the theme installer's icon tab from end to end. Fake launcher entries make two apps look
 * installed. The icon page marks those two icons as available, a click on its label selects them,
 * and the purchase button hands off to Try2InstallIconActivity, which pins one shortcut per app.
 * The launcher entries are registered before any screen opens, and the server and database are
 * released in finally.
 */
package com.live.wallpaper.theme.background.launcher.free.themes

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.IconPackFragment
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ShortcutActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeIconTabTest {
    @Test
    fun iconTabInstallsThePickedIconsAsShortcutsToTheirApps() {
        val app = RuntimeEnvironment.getApplication()
        // Each package gets a ResolveInfo for an ACTION_MAIN/CATEGORY_LAUNCHER intent, so package
        // queries see it as an app with a launcher activity named "<pkg>.Main".
        listOf("com.android.chrome", "com.google.android.calculator").forEach { pkg ->
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
            shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
            })
        }
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            val install = ThemeFlow.openInstaller()
            TestServer.waitFor { install.pages.getFragment(install.currentPosition)?.view != null }
            val page = install.pages.getFragment(install.currentPosition) as IconPackFragment
            // The theme has twelve icons. Only the two whose apps have a registered launcher are
            // available, and they are listed calculator first, the reverse of the order they were
            // registered in.
            TestServer.waitFor { page.adapter.itemCount == 12 }
            assertEquals(listOf("com.google.android.calculator", "com.android.chrome"),
                page.adapter.currentList.filter { it.isAvailable }.map { it.packageName })

            // Clicking the label selects every available icon, which here is two.
            page.labelView!!.performClick()
            assertEquals(2, page.adapter.getSelectedIconPacks().size)
            install.binding.purchaseButton.performClick()
            // The purchase click records the started intent right away, so it can be read without
            // idling the looper.
            val started = shadowOf(install).nextStartedActivity
            assertEquals(Try2InstallIconActivity::class.java.name, started.component!!.className)

            val installer = ThemeFlow.open(Try2InstallIconActivity::class.java, started)
            // The installer screen finishes itself once it has asked for the pins.
            TestServer.waitFor { installer.isFinishing }
            val pinned = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
            // Each pinned shortcut carries its app's package in the "pkg" extra and launches
            // ShortcutActivity, not the app directly.
            assertEquals(setOf("com.google.android.calculator", "com.android.chrome"),
                pinned.map { it.intent!!.getStringExtra("pkg") }.toSet())
            assertEquals(ShortcutActivity::class.java.name, pinned.first().intent!!.component!!.className)
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
