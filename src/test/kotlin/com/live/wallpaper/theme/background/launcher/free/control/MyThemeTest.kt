package com.live.wallpaper.theme.background.launcher.free.control

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import app.ads2.AdManager
import app.iconpack.ui.SourceBriefAdapter
import app.storage.ControlApplier
import app.ui2.DiyDownloadFragment
import app.ui2.DownloadControlFragment
import com.live.wallpaper.theme.background.launcher.free.activity.ControlActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import org.robolectric.shadows.ShadowDialog
import storage.DimenUtil
import app.ui2.DiyFragment
import app.ui2.TeldeRioFragment
import com.elbelix.widget.wallpaper.centercontroller.ControlHost
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MyThemeActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyThemeTest {
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() {
        ControlHost.release(service)
        ThemeFlow.closeDatabase()
    }

    @Test
    fun diyPageMyButtonListsTheSavedDesignsWhosePreviewEditsAndAppliesThem() {
        ThemeFlow.bindDatabaseService()
        val context = ControlHost.context
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(context, CenterControllerAccessibilityService::class.java).flattenToString())
        service = ControlHost.connect()

        // A design saved on the DIY page (after its ad).
        val page = ThemeFlow.open(TeldeRioPageActivity::class.java, Intent(context, TeldeRioPageActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val diy = page.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as DiyFragment
        val editor = diy.childFragmentManager.findFragmentById(R.id.flPreview) as TeldeRioFragment
        TestServer.waitFor { editor.previewView != null && AdManager.getInstance(context).rewardedController.isReady() }
        editor.binding.applyButton.performClick()
        TestServer.waitFor { ControlApplier.appliedKey(context)?.startsWith(ControlApplier.DIY_PREFIX) == true }
        val key = ControlApplier.appliedKey(context)!!

        // The page's "my designs" button: the user's downloads, on the DIY tab, list it.
        androidx.core.view.ViewCompat.requireViewById<View>(diy.requireView(), R.id.ivChangeWallpaper).performClick()
        val my = ThemeFlow.open(MyThemeActivity::class.java, shadowOf(page).nextStartedActivity)
        val pager = my.binding.pager
        assertEquals(my.getString(R.string.diy), my.adapter.tabTitles[pager.currentItem])
        val tab = my.adapter.createFragment(pager.currentItem) as DiyDownloadFragment
        TestServer.waitFor { tab.getAdapter().items.isNotEmpty() }
        assertEquals(key, (tab.getAdapter().items.single() as SourceBrief).storageKey)
        assertEquals(View.VISIBLE, tab.binding.recyclerView.visibility)

        // A tap opens the design's preview.
        shadowOf(Looper.getMainLooper()).idle()
        tab.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val previewIntent = shadowOf(my).nextStartedActivity
        assertEquals(TeldeRioPreviewActivity::class.java.name, previewIntent.component!!.className)
        assertEquals(key, (previewIntent.getSerializableExtra("extra_control_diy") as SourceBrief).storageKey)

        // The preview: edit opens the editor on the design; apply makes it the control center's
        // design and goes back to the home screen.
        ControlApplier.saveControl(context, null, false)
        ControlActivity.finishedFirstAccidentalTouch = null
        val preview = ThemeFlow.open(TeldeRioPreviewActivity::class.java, previewIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The first touch on the banner's ad shows the swipe hint, and it is remembered.
        val banner = preview.binding.adBanner
        TestServer.waitFor { banner.binding.adLoading.visibility == View.GONE }
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(View.VISIBLE, preview.binding.swipeHintView.visibility)
        assertTrue(context.getSharedPreferences("ad_mediation_prefs", 0).getBoolean("PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE", false))
        preview.binding.editButton.performClick()
        val edit = shadowOf(preview).nextStartedActivity
        assertEquals(TeldeRioEditorActivity::class.java.name, edit.component!!.className)
        assertEquals(key, edit.getStringExtra("extra_control_diy_key"))
        preview.binding.applyButton.performClick()
        assertEquals(key, ControlApplier.appliedKey(context))
        assertEquals(MainActivity::class.java.name, ThemeFlow.nextStarted(preview).component!!.className)
        assertTrue(preview.isFinishing)
    }

    /** The DIY page's "my designs" button, as the user taps it: the user's downloads. */
    private fun openMyThemes(): MyThemeActivity {
        val context = ControlHost.context
        val page = ThemeFlow.open(TeldeRioPageActivity::class.java, Intent(context, TeldeRioPageActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val diy = page.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as DiyFragment
        androidx.core.view.ViewCompat.requireViewById<View>(diy.requireView(), R.id.ivChangeWallpaper).performClick()
        return ThemeFlow.open(MyThemeActivity::class.java, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun controlTabListsTheDownloadedControlCentersAndDeletesThePickedOnes() {
        ThemeFlow.bindDatabaseService()
        val server = TestServer.start()
        try {
            // A control center downloaded from the home screen's control tab.
            val download = ThemeFlow.open(ControlDownloadActivity::class.java, ThemeFlow.tapFirstCard("control_classic", 0))
            val screen = ThemeFlow.open(ControlActivity::class.java, ThemeFlow.nextStarted(download))
            val key = screen.control.storageKey!!
            TestServer.waitFor { DimenUtil.getStorageDir(screen, key).resolve("controller_config.json").isFile }

            val my = openMyThemes()
            my.binding.tabLayout.getTabAt(my.adapter.tabTitles.indexOf(my.getString(R.string.downloaded)))!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            val tab = my.adapter.createFragment(my.binding.pager.currentItem) as DownloadControlFragment
            TestServer.waitFor { tab.adapter.items.isNotEmpty() }
            assertEquals(key, (tab.adapter.items.single() as SourceBrief).storageKey)

            // Delete mode: the picked control center is counted, confirmed and deleted.
            tab.onSecondaryAction()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(tab.binding.delete.isEnabled)
            tab.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertTrue(tab.binding.delete.isEnabled)
            tab.binding.delete.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv)!!.performClick()
            TestServer.waitFor { tab.binding.noDataView.visibility == View.VISIBLE }
            assertFalse(DimenUtil.getStorageDir(screen, key).exists())
        } finally {
            server.stop()
        }
    }
}
