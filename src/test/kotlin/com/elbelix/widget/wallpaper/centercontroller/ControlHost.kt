/*
 * Helpers that play the system's part for the control center tests: they connect the accessibility
 * service, pull the overlay down from its edge strip, lay views out at full screen size, find grid
 * tiles, add a flash camera and tear everything down. Views are reached through ControlApplier's
 * static edgeView and centerControllerView, so connect has to run before swipeDown, and release
 * after each test to destroy the service and clear that state.
 */
package com.elbelix.widget.wallpaper.centercontroller

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.storage.ControlApplier
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The system's side of the control center: it connects the accessibility service and swipes. */
object ControlHost {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** The system binds the enabled service and connects it. */
    fun connect(): CenterControllerAccessibilityService {
        val service = Robolectric.buildService(CenterControllerAccessibilityService::class.java).create().get()
        // onServiceConnected is protected in AccessibilityService, so it is invoked by reflection,
        // as the system would after binding; swipeDown then expects ControlApplier.edgeView to be
        // set.
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        return service
    }

    /** The windows added through [windowManager]. */
    fun windows(windowManager: android.view.WindowManager): List<View> =
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(windowManager).views

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A finger pulls down from the edge strip; the control center shows, laid out full screen. */
    fun swipeDown(): CenterControllerView {
        val strip = ControlApplier.edgeView!!
        val t = SystemClock.uptimeMillis()
        // A pull of 295 px down the same column over 80 ms; all three events share the down time
        // t, as MotionEvent requires.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 5f, 0))
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10f, 300f, 0))
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 10f, 300f, 0))
        // The !! fails the test at once if the swipe did not create the overlay.
        val view = ControlApplier.centerControllerView!!
        layout(view)
        return view
    }

    fun layout(view: View) {
        val metrics = context.resources.displayMetrics
        // EXACTLY specs of the display size make the overlay fill the screen as its window would;
        // idle then runs the layout and adapter work it posted.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        idle()
    }

    /** The grid's tile of [type]. */
    fun tile(view: CenterControllerView, type: HomeCenterControllerType): View {
        val grid = view.binding.homeControllerView.binding.gridRecycle
        val adapter = grid.adapter as app.ui.base.GridControllerAdapter
        val index = adapter.items.indexOfFirst { (it as HomeCenterControllerModel).type == type }
        // RecyclerView binds holders only near visible positions, so it scrolls and lays out again
        // first; if no tile has the type, indexOfFirst gives -1 and the cast of the null holder
        // fails.
        grid.scrollToPosition(index)
        layout(view)
        return (grid.findViewHolderForAdapterPosition(index) as RecyclerView.ViewHolder).itemView
    }

    /** A phone with a back camera that has a flash. */
    fun addCamera() {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Camera id "0" is the one whose torch mode the flashlight test reads back.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
    }

    fun release(service: CenterControllerAccessibilityService?) {
        // Safe call so a test that failed before connecting still clears ControlApplier's state.
        service?.onDestroy()
        ControlApplier.release()
    }
}
