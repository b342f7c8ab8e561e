/*
 * Checks that each permission row on the control permissions screen starts its system settings
 * screen. Once the permissions are granted through Robolectric's settings and power manager
 * shadows and the activity is paused and resumed, the granted rows' buttons turn disabled. No
 * content server is used. The main looper is idled by hand after each step that posts work.
 */
package com.live.wallpaper.theme.background.launcher.free.control

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ControlPermissionsTest {
    /**
     * Runs every task already queued on the main looper, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachPermissionRowOpensItsSettingsAndShowsWhenItIsGranted() {
        // setup() takes the activity through create, start and resume. visible() attaches its
        // window so the list can lay out its rows.
        val controller = Robolectric.buildActivity(ControlPermissionsActivity::class.java,
            Intent().setClassName("com.live.wallpaper.theme.background.launcher.free", ControlPermissionsActivity::class.java.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().visible()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.permission_recycler_view)!!
        // RecyclerView only binds rows near the visible area, so the row is scrolled into view and
        // the looper idled before its holder is looked up. An index past the ten rows gives a null
        // holder, and the !! throws.
        fun row(index: Int): View {
            list.scrollToPosition(index)
            idle()
            return list.findViewHolderForAdapterPosition(index)!!.itemView
        }
        fun action(index: Int) = row(index).findViewById<TextView>(R.id.action)!!
        assertEquals(10, list.adapter!!.itemCount)

        // The edge row needs the accessibility service: its button explains it, then opens its settings.
        val edge = activity.accessibilityCardId
        assertTrue(action(edge).isEnabled)
        action(edge).performClick()
        idle()
        // The click first shows an explanation dialog. Only its positive button starts the
        // accessibility settings.
        val hint = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        hint.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The overlay row opens its settings.
        action(activity.floatCardId).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)

        // The battery row opens the battery optimisation settings.
        val battery = activity.batteryCardId
        assertTrue(action(battery).isEnabled)
        action(battery).performClick()
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The user turns the three on and comes back: the rows read granted.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(activity, CenterControllerAccessibilityService::class.java).flattenToString())
        // Each grant uses a different channel: the secure setting lists the service's flattened
        // component name, the shadow settings allow overlay drawing, and the power manager shadow
        // exempts the package from battery optimisation.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        // The pause and resume stand for returning from the settings screens. The rows read the
        // new states before the checks below.
        controller.pause().resume()
        idle()
        assertFalse(action(edge).isEnabled)
        assertEquals(activity.getString(R.string.text_going_to_use), action(edge).text.toString())
        assertFalse(action(activity.floatCardId).isEnabled)
        assertFalse(action(battery).isEnabled)
        // The camera permission was never granted, so its button stays enabled.
        assertTrue(action(activity.cameraCardId).isEnabled)
    }
}
