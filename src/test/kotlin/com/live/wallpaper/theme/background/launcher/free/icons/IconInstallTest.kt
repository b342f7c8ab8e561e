package com.live.wallpaper.theme.background.launcher.free.icons

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.view.View
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconInstallTest {
    @Test
    fun lockedIconPackUnlocksByAdAndPinsTheCheckedIcons() {
        val app = RuntimeEnvironment.getApplication()
        listOf("com.google.android.gm", "com.google.android.calendar").forEach { pkg ->
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
            shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
            })
        }
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            // The third icon pack of the first icon category is locked.
            val preview = ThemeFlow.open(ThemeActivity::class.java, ThemeFlow.tapFirstCard("icon_minimal", 2))
            preview.requireViewById<View>(R.id.btnTop).performClick()
            val opened = ThemeFlow.nextStarted(preview)
            assertEquals(IconInstallActivity::class.java.name, opened.component!!.className)
            val screen = ThemeFlow.open(IconInstallActivity::class.java, opened)
            val list = screen.listFragment!!
            TestServer.waitFor { list.adapter.itemCount == 12 }
            assertFalse(list.adapter.currentList.any { it.isSelectable })

            screen.binding.unlockButton.performClick()
            val row = AppUtils.getDatabase().getWidgetDaoHelper().observeUnlockStatus("icon_minimal_03").apply { observeForever {} }
            TestServer.waitFor { row.value != null && list.adapter.currentList.count { it.isSelectable } == 2 }

            list.labelView!!.performClick()
            screen.binding.installButton.performClick()
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(Try2InstallIconActivity::class.java.name, started.component!!.className)
            val installer = ThemeFlow.open(Try2InstallIconActivity::class.java, started)
            TestServer.waitFor { installer.isFinishing }
            val pinned = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
            assertEquals(setOf("com.google.android.gm", "com.google.android.calendar"), pinned.map { it.intent!!.getStringExtra("pkg") }.toSet())
        } finally {
            server.stop()
            ThemeFlow.closeDatabase()
        }
    }
}
