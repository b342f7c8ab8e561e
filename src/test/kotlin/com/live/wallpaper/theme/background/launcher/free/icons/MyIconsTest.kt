/*
 * Robolectric tests for the My icons screen that lists saved DIY icon packs, each running against
 * a local TestServer that tearDown stops after closing the database. openMyIcons first writes one
 * pack straight into the database with performSuspending and a CallbackDispatcher. It then opens
 * My icons from the icon tab's DIY button and waits until the saved pack's row is bound. The tests
 * check the list order and which editor key each card opens, that edit mode still works after
 * recreation, and that deleting a picked pack removes both its database row and its storage
 * folder.
 */
package com.live.wallpaper.theme.background.launcher.free.icons

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.room.util.performSuspending
import app.dispatch3.CallbackDispatcher
import app.iconpack.ui.DelegateViewHolder
import app.iconpack.ui.IconPackViewHolder
import app.ui2.DiyIconFragment
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyIconsActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPack
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPackList
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import fragments.BaseTabFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.DimenUtil

@RunWith(RobolectricTestRunner::class)
class MyIconsTest {
    private val server = TestServer.start()

    @After
    fun tearDown() {
        ThemeFlow.closeDatabase()
        server.stop()
    }

    /** A DIY pack saved, then the icon tab's DIY button: My icons and its list. */
    private fun openMyIcons(): Pair<MyIconsActivity, DiyIconFragment> {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the preference is in place before MainActivity starts.
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean("PREF_SHOW_PP", false).commit()
        ThemeFlow.bindDatabaseService()
        val dao = AppUtils.getDatabase().diyIconPackDao()
        val pack = DiyIconPackEntity("diy_icon_1", DiyIconPackList(listOf(DiyIconPack("com.android.camera", "com.android.camera.png"))))
        // Written on a writable connection inside a transaction, before any screen opens, so My
        // icons shows the pack on its first load.
        runBlocking { performSuspending(dao.db, false, true, CallbackDispatcher(8, dao, pack)) }

        // The icon tab's DIY button opens My icons.
        val main = ThemeFlow.open(MainActivity::class.java, Intent(context, MainActivity::class.java))
        main.requireViewById<View>(R.id.tab_icon).performClick()
        (main.tabFragments[R.id.tab_icon] as BaseTabFragment).binding.diy.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MyIconsActivity::class.java.name, opened.component!!.className)

        val myIcons = ThemeFlow.open(MyIconsActivity::class.java, opened)
        val fragment = myIcons.supportFragmentManager.fragments.filterIsInstance<DiyIconFragment>().single()
        // Waits for position 1 because position 0 is the new pack card, which is present even
        // before the saved packs load.
        TestServer.waitFor { fragment.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        return myIcons to fragment
    }

    @Test
    fun myIconsListsTheSavedDiyPacksAfterTheNewPackCardAndReopensATappedOne() {
        val (myIcons, fragment) = openMyIcons()
        val list = fragment.binding.recyclerView
        // The new pack card is an entity with an empty key, placed ahead of the saved pack.
        assertEquals(listOf("", "diy_icon_1"), fragment.listAdapter().items.map { (it as DiyIconPackEntity).key })
        // Saved packs are bound by a DelegateViewHolder that delegates to an IconPackViewHolder.
        assertEquals(true, (list.findViewHolderForAdapterPosition(1) as DelegateViewHolder).delegate is IconPackViewHolder)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val editor = shadowOf(myIcons).nextStartedActivity
        assertEquals(IconPackDiyActivity::class.java.name, editor.component!!.className)
        // The editor receives the tapped pack's key under the "key" extra.
        assertEquals("diy_icon_1", editor.getStringExtra("key"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The new pack card opens the editor with an empty key.
        assertEquals("", shadowOf(myIcons).nextStartedActivity.getStringExtra("key"))
    }

    @Test
    fun afterMyIconsIsRecreatedItsEditButtonServesTheShownList() {
        val opened = openMyIcons().first.intent
        val myIcons = Robolectric.buildActivity(MyIconsActivity::class.java, opened).setup().recreate().get()
        val fragment = myIcons.supportFragmentManager.fragments.filterIsInstance<DiyIconFragment>().single()
        // The action button is enabled only once the list has loaded, so the test waits for it.
        TestServer.waitFor { myIcons.binding.actionButton.isEnabled }
        myIcons.binding.actionButton.performClick()
        // Runs the pending main-thread work, so edit mode is applied before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        // In edit mode a tap picks the row instead of opening the editor, which enables delete.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(fragment.binding.delete.isEnabled)
    }

    @Test
    fun theEditButtonDeletesAPickedPackWithItsFolder() {
        val (myIcons, fragment) = openMyIcons()
        // The folder gets a file, so the check below shows that the whole folder is removed,
        // contents included.
        val folder = DimenUtil.getStorageDir(myIcons, "diy_icon_1").apply { mkdirs(); resolve("com.android.camera.png").writeText("icon") }
        myIcons.binding.actionButton.performClick()
        val list = fragment.binding.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        // In edit mode the row at position 0 is the saved pack, as the removal of diy_icon_1
        // further down shows.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(fragment.binding.delete.isEnabled)
        fragment.binding.delete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv)!!.performClick()
        val packs = AppUtils.getDatabase().diyIconPackDao().observeAll().apply { observeForever {} }
        // Waits for both the database deletion and the list becoming visible again after the
        // delete.
        TestServer.waitFor { packs.value?.isEmpty() == true && list.visibility == View.VISIBLE }
        assertFalse(folder.exists())
        // Nothing is picked any more: the button says so and waits for a pick.
        assertFalse(fragment.binding.delete.isEnabled)
        // With no picks left, the label is delete_count formatted with 0.
        assertEquals(myIcons.getString(R.string.delete_count, 0), fragment.binding.delete.text.toString())
    }
}
