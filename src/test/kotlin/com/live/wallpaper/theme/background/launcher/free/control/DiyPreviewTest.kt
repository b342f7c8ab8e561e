package com.live.wallpaper.theme.background.launcher.free.control

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import app.ads2.AdManager
import app.model.SourceType
import app.storage.ControlApplier
import app.ui2.DiyFragment
import app.ui2.TeldeRioFragment
import com.elbelix.widget.wallpaper.centercontroller.ControlHost
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPageActivity
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.content.TestServer
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.themes.ThemeFlow
import files.ControlFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiyPreviewTest {
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() {
        ControlHost.release(service)
        ThemeFlow.closeDatabase()
    }

    @Test
    fun savedDiyDesignOpensInItsPreviewWhichEditsAndAppliesIt() {
        ThemeFlow.bindDatabaseService()
        val context = ControlHost.context
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(context, CenterControllerAccessibilityService::class.java).flattenToString())
        service = ControlHost.connect()

        // A design made and saved on the DIY page (after its ad).
        val page = ThemeFlow.open(TeldeRioPageActivity::class.java, Intent(context, TeldeRioPageActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val diy = page.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as DiyFragment
        val editor = diy.childFragmentManager.findFragmentById(R.id.flPreview) as TeldeRioFragment
        TestServer.waitFor { editor.previewView != null && AdManager.getInstance(context).rewardedController.isReady() }
        editor.binding.applyButton.performClick()
        TestServer.waitFor { ControlApplier.appliedKey(context)?.startsWith(ControlApplier.DIY_PREFIX) == true }
        val key = ControlApplier.appliedKey(context)!!
        ControlApplier.saveControl(context, null, false)

        // Its preview, opened with the saved design as the DIY list hands it on.
        val design = SourceBrief(ControlFiles.getControlDir(context, key), SourceType.DIY_CONTROL)
        val preview = ThemeFlow.open(TeldeRioPreviewActivity::class.java,
            Intent(context, TeldeRioPreviewActivity::class.java).putExtra("extra_control_diy", design))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(key, preview.control.storageKey)

        preview.binding.editButton.performClick()
        val edit = shadowOf(preview).nextStartedActivity
        assertEquals(TeldeRioEditorActivity::class.java.name, edit.component!!.className)
        assertEquals(key, edit.getStringExtra("extra_control_diy_key"))

        // Apply: the design becomes the control center's, and the app goes back to its home screen.
        preview.binding.applyButton.performClick()
        assertEquals(key, ControlApplier.appliedKey(context))
        assertEquals(MainActivity::class.java.name, ThemeFlow.nextStarted(preview).component!!.className)
        assertTrue(preview.isFinishing)
    }
}
