/*
 * Robolectric tests for the DIY icon pack editor, each running against a local TestServer that
 * tearDown stops after closing the database. openNewPack registers two launcher apps, clears a
 * flag in the ad mediation preferences and binds the database service. It then goes main screen,
 * icon tab, DIY button, My icons and the new pack card, and waits until the editor lists both
 * apps. Finally it answers the picture picker with a generated PNG through pickPicture. The tests
 * then check the picked picture on disk and the checked row, the saved diyIconPack row, ad unlock
 * followed by Apply pinning only the picked icon, and another row's picture slot reopening the
 * picker.
 */
package com.live.wallpaper.theme.background.launcher.free.icons

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import app.ui2.DiyIconFragment
import app.ui2.IconDiyFragment
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyIconsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import fragments.BaseTabFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.DimenUtil

@RunWith(RobolectricTestRunner::class)
class IconPackDiyTest {
    private val server = TestServer.start()

    @After
    fun tearDown() {
        ThemeFlow.closeDatabase()
        server.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Answers the picture picker [editor] opened last with a picture the test makes. */
    private fun pickPicture(editor: IconPackDiyActivity) {
        // nextStartedActivityForResult takes the most recent start-for-result, and the result
        // below is delivered against that same request.
        val pick = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picture = File(app.cacheDir, "picked.png")
        // An 8 by 8 bitmap written as a PNG into the cache directory, so the editor receives a
        // real image file through a file URI.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    /** Icon tab, DIY, then the new pack card of My icons: the editor of a new pack, its first app's picture picked. */
    private fun openNewPack(): Pair<IconPackDiyActivity, IconDiyFragment> {
        // commit() writes synchronously, so the value is stored before MainActivity starts.
        app.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        listOf("com.google.android.gm", "com.google.android.calendar").forEach { pkg ->
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
            shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" }
            })
        }
        ThemeFlow.bindDatabaseService()

        val main = ThemeFlow.open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        main.requireViewById<View>(R.id.tab_icon).performClick()
        (main.tabFragments[R.id.tab_icon] as BaseTabFragment).binding.diy.performClick()
        val myIcons = ThemeFlow.open(MyIconsActivity::class.java, shadowOf(main).nextStartedActivity)
        // My icons hosts a single DiyIconFragment; the card at position 0 opens the editor for a
        // new pack.
        val packs = myIcons.supportFragmentManager.fragments.filterIsInstance<DiyIconFragment>().single().binding.recyclerView
        TestServer.waitFor { packs.findViewHolderForAdapterPosition(0) != null }
        packs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val editorIntent = shadowOf(myIcons).nextStartedActivity
        assertEquals(IconPackDiyActivity::class.java.name, editorIntent.component!!.className)

        // A new pack lists the installed apps and opens the picture picker for the first one.
        val editor = ThemeFlow.open(IconPackDiyActivity::class.java, editorIntent)
        val fragment = editor.supportFragmentManager.fragments.filterIsInstance<IconDiyFragment>().single()
        // Both conditions are needed: adapterReady set and one row for each of the two launcher
        // apps.
        TestServer.waitFor { fragment.adapterReady && fragment.adapter.itemCount == 2 }
        // Opening a new pack starts the picker for the first row, so this answers that request.
        pickPicture(editor)
        return editor to fragment
    }

    @Test
    fun newDiyPackGetsAPickedIconIsSavedAndPinsIt() {
        val (editor, fragment) = openNewPack()
        val first = fragment.adapter.currentList[0]
        // Calendar comes first even though gm was registered first, so the row order does not
        // follow registration.
        assertEquals("com.google.android.calendar", first.packageName)
        // The picked picture is stored as icons/<iconName>.png under the storage directory keyed
        // by the pack's key.
        assertTrue(File(DimenUtil.getStorageDir(app, fragment.key), "icons/${first.iconName}.png").isFile)
        assertTrue(first.isChecked)

        // Save: the pack's row in diyIconPack.
        fragment.binding.tvSave.performClick()
        val saved = AppUtils.getDatabase().diyIconPackDao().observeAll().apply { observeForever {} }
        TestServer.waitFor { saved.value?.any { it.key == fragment.key } == true }
        // The saved pack lists both apps, calendar first, including the one that has no picture.
        assertEquals(listOf("com.google.android.calendar", "com.google.android.gm"),
            saved.value!!.single { it.key == fragment.key }.pack!!.list.map { it.name })

        // Unlock by a rewarded ad, then Apply pins the picked icon.
        editor.requireViewById<View>(R.id.btnUnlock).performClick()
        val apply = editor.requireViewById<View>(R.id.btnApply)
        TestServer.waitFor {
            // Each poll advances the main looper clock by 100 ms, so delayed posts run; Apply
            // becomes visible only after the unlock completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            apply.visibility == View.VISIBLE
        }
        apply.performClick()
        val started = ThemeFlow.nextStarted(editor)
        assertEquals(Try2InstallIconActivity::class.java.name, started.component!!.className)
        val installer = ThemeFlow.open(Try2InstallIconActivity::class.java, started)
        TestServer.waitFor { installer.isFinishing }
        val pinned = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
        // Only calendar is pinned, because only its row was checked by picking a picture.
        assertEquals(listOf("com.google.android.calendar"), pinned.map { it.intent!!.getStringExtra("pkg") })
    }

    @Test
    fun anotherRowsPictureSlotOpensThePickerForThatRow() {
        val (editor, fragment) = openNewPack()
        val rows = fragment.binding.recyclerView
        // The second row must be bound before its picture slot can be clicked.
        TestServer.waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        // Tapping this row's picture slot starts a new picker request, which pickPicture answers.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.theme_icon).performClick()
        pickPicture(editor)
        val second = fragment.adapter.currentList[1]
        assertTrue(File(DimenUtil.getStorageDir(app, fragment.key), "icons/${second.iconName}.png").isFile)
        assertTrue(second.isChecked)
    }
}
