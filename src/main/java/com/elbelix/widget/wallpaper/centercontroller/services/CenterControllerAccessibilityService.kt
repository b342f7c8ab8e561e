/*
 * Accessibility service that, once connected, gives its window manager and itself to the
 * ControlApplier and NightShiftController singletons, stores the real screen size in ColorIds,
 * then calls ControlApplier.init(); events and interrupts are ignored. onDestroy undoes this: it
 * releases ControlApplier and removes and forgets any night-shift view.
 */
package com.elbelix.widget.wallpaper.centercontroller.services

import android.accessibilityservice.AccessibilityService
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import app.telderio.NightShiftController
import app.storage.ColorIds
import app.storage.ControlApplier

class CenterControllerAccessibilityService : AccessibilityService() {

    /**
     * Set only in onServiceConnected; onDestroy calls release() only when it is non-null.
     */
    private var overlayController: ControlApplier? = null
    override fun onServiceConnected() {

        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

        overlayController = ControlApplier

        ControlApplier.mWindowManager = windowManager

        ControlApplier.service = this
        val metrics = DisplayMetrics()
        // Reads through the manager assigned just above, so that assignment must come first; real
        // metrics include the system bar areas.
        ControlApplier.mWindowManager.defaultDisplay.getRealMetrics(metrics)
        ColorIds.setWidthPixels(metrics.widthPixels)
        ColorIds.setHeightPixels(metrics.heightPixels)

        ControlApplier.init()

        NightShiftController.accessibilityService = this
        NightShiftController.viewManager = windowManager
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (overlayController != null)
            ControlApplier.release()
        // The finally block clears every NightShiftController reference even when removal throws,
        // so the controller no longer holds this service or its window manager.
        try {
            if (NightShiftController.isShowing) {
                val mView = NightShiftController.view
                if (mView != null) {
                    try {
                        NightShiftController.viewManager?.removeView(mView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        NightShiftController.view = null
                    }
                    NightShiftController.isShowing = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            NightShiftController.view = null
            NightShiftController.viewManager = null
            NightShiftController.accessibilityService = null
            NightShiftController.isShowing = false
        }


    }
}
