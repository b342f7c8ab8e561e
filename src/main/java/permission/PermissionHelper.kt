/*
 * Opens the settings screens for the overlay, write-settings and notification-listener
 * permissions, and asks for the camera at runtime. Every settings request goes through open, which
 * falls back to this app's details page when the specific screen cannot be started.
 */
package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

/** Opens the system screens (or asks) for the control center's permissions. */
object PermissionHelper {
    /**
     * The result comes back to the activity's onRequestPermissionsResult with this request code.
     */
    const val REQUEST_CAMERA = 1301

    private fun open(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            // This fallback start is not caught, so if it also fails, the exception reaches the
            // caller.
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
        }
    }

    @JvmStatic
    fun requestOverlay(activity: Activity) =
        open(activity, Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))

    @JvmStatic
    fun requestWriteSettings(activity: Activity) =
        open(activity, Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.packageName)))

    /** The notification listener, which the always-on display and the music controls read. */
    @JvmStatic
    fun requestNotification(activity: Activity) = open(activity, Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))

    /**
     * This is the only runtime request. The user answers in a system dialog, not a settings
     * screen.
     */
    @JvmStatic
    fun requestCamera(activity: Activity) =
        ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA), REQUEST_CAMERA)
}
