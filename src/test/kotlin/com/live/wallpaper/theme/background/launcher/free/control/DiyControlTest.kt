/*
 * Walks a DIY control-center design from the DIY page's editor, through the rewarded-ad save, to
 * the overlay. It then reopens the saved design in the editor to check how back behaves. The
 * accessibility service is enabled in secure settings and connected before any screen opens, so
 * ControlHost.swipeDown can show the applied design. tearDown releases the service and closes the
 * database. No content server is started here, and waitFor only pumps the main looper until the
 * preview and the ad are ready.
 */
package com.live.wallpaper.theme.background.launcher.free.control

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.ads2.AdManager
import app.config.ControllerConfig
import app.storage.ControlApplier
import app.ui2.DiyFragment
import app.ui2.TeldeRioFragment
import com.elbelix.widget.wallpaper.centercontroller.ControlHost
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import files.ControlFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DiyControlTest {
    /**
     * Holds the connected service for tearDown. It is null if the test fails before connect.
     */
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() {
        ControlHost.release(service)
        ThemeFlow.closeDatabase()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun diyPageDesignIsSavedAfterTheAdAndAppliedToTheControlCenter() {
        ThemeFlow.bindDatabaseService()
        val context = ControlHost.context
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(context, CenterControllerAccessibilityService::class.java).flattenToString())
        service = ControlHost.connect()

        // The DIY page, as the home menu opens it, shows the editor over its phone frame.
        val page = ThemeFlow.open(TeldeRioPageActivity::class.java, Intent(context, TeldeRioPageActivity::class.java))
        idle()
        // The page's DIY fragment hosts the editor in its flPreview container, so the editor is
        // found through the child fragment manager.
        val diy = page.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as DiyFragment
        val editor = diy.childFragmentManager.findFragmentById(R.id.flPreview) as TeldeRioFragment
        // previewView is null until it is built, and every check below reads its userConfig.
        TestServer.waitFor { editor.previewView != null }

        // Controls: the third shape, then the third colour; the preview follows each change.
        editor.binding.firstAction.container.performClick()
        idle()
        // Scrolls modeList so the row at the given position is bound, then clicks it. Idling after
        // each step lets the adapter and the preview update before the next assertion.
        fun pick(position: Int) {
            editor.binding.modeList.scrollToPosition(position)
            idle()
            editor.binding.modeList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
        }
        pick(2)
        assertEquals(2, editor.previewView!!.userConfig.shape)
        // The second tab switches modeList from shapes to colours, so the second pick is index 3
        // of the colour list.
        editor.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        pick(3)
        assertEquals("#4D8C8CFF", editor.previewView!!.userConfig.svgColor)
        editor.binding.confirmButton.performClick()

        // Apply: after the rewarded ad the design is saved and applied.
        TestServer.waitFor { AdManager.getInstance(context).rewardedController.isReady() }
        editor.binding.applyButton.performClick()
        TestServer.waitFor { ControlApplier.appliedKey(context)?.startsWith(ControlApplier.DIY_PREFIX) == true }
        val key = ControlApplier.appliedKey(context)!!
        assertTrue(ControlFiles.getControlDir(context, key).resolve("preview.jpg").isFile)
        assertTrue(ControllerConfig.isDiy)
        assertEquals(2, DiyControllerConfigModel.shape)
        assertEquals("#4D8C8CFF", DiyControllerConfigModel.svgColor)

        // The control center now draws the design.
        val overlay = ControlHost.swipeDown()
        assertNotNull(overlay.binding.homeControllerView.adapter.items.firstOrNull())
        assertNotNull(DiyControllerConfigModel.commonControlBg)

        // The editor, as the design's preview opens it, starts from the saved look: back leaves at
        // once; after a change it asks first, and its confirm leaves.
        fun openEditor(): Pair<TeldeRioEditorActivity, TeldeRioFragment> {
            val activity = ThemeFlow.open(TeldeRioEditorActivity::class.java,
                Intent(context, TeldeRioEditorActivity::class.java).putExtra("extra_control_diy_key", key))
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TeldeRioFragment
            TestServer.waitFor { fragment.previewView != null }
            return activity to fragment
        }
        // Opened with the saved key, the editor shows shape 2 again. With no change made, back
        // finishes the activity at once.
        val (unchanged, saved) = openEditor()
        assertEquals(2, saved.previewView!!.userConfig.shape)
        unchanged.onBackPressedDispatcher.onBackPressed()
        assertTrue(unchanged.isFinishing)
        val (changed, edited) = openEditor()
        edited.binding.firstAction.container.performClick()
        idle()
        // Picking the first shape counts as a change. Back then shows the discard dialog and
        // leaves the activity open until diy_discard_confirm is tapped.
        edited.binding.modeList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        changed.onBackPressedDispatcher.onBackPressed()
        assertFalse(changed.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.diy_discard_confirm)!!.performClick()
        assertTrue(changed.isFinishing)
    }
}
