package com.elbelix.widget.wallpaper.centercontroller

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.elbelix.widget.wallpaper.centercontroller.views.BrightnessDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.live.wallpaper.theme.background.launcher.free.R
import app.storage.ControlApplier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ControlOverlayTest {
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() = ControlHost.release(service)

    @Test
    fun edgeSwipeShowsTheControlCenterWhoseTilesAndPanelsWork() {
        ControlHost.addCamera()
        Settings.System.putInt(ControlHost.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 100)
        service = ControlHost.connect()
        val windowManager = service!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = ControlHost.swipeDown()
        assertTrue(ControlHost.windows(windowManager).any { it is CenterControllerView })

        // The flashlight tile plays its animation, then turns the torch on.
        ControlHost.tile(view, HomeCenterControllerType.FLASHLIGHT).findViewById<View>(R.id.animation)!!.performClick()
        ControlHost.idle()
        val camera = ControlHost.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        assertTrue(shadowOf(camera).getTorchMode("0"))

        // Dragging the brightness slider to its top sets full brightness.
        ControlHost.tile(view, HomeCenterControllerType.BRIGHTNESS).findViewById<View>(R.id.seek_bar)!!.let {
            val t = android.os.SystemClock.uptimeMillis()
            it.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5f, it.height - 1f, 0))
            it.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5f, 0f, 0))
        }
        ControlHost.idle()
        assertEquals(255, Settings.System.getInt(ControlHost.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS))

        // A long press on the brightness slider opens its panel at the current brightness.
        ControlHost.tile(view, HomeCenterControllerType.BRIGHTNESS).findViewById<View>(R.id.seek_bar).let {
            (it as com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView).onSeekBarLongClickListener!!.onLongClick(it)
        }
        ControlHost.idle()
        val panel = view.brightnessDetailsView!!
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.GONE, view.binding.homeControllerView.visibility)

        // The Wi-Fi toggle of the network tile opens the Wi-Fi settings and closes the overlay.
        view.onBack()
        ControlHost.idle()
        ControlHost.tile(view, HomeCenterControllerType.NETWORK_GROUP).findViewById<View>(R.id.wifi)!!.performClick()
        val started = shadowOf(ControlHost.context as android.app.Application).nextStartedActivity
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.action)
        assertNull(ControlApplier.centerControllerView)
        assertTrue(ControlHost.windows(windowManager).none { it is CenterControllerView })
    }
}
