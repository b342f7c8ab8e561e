package dialog

import android.app.Activity
import android.app.AlertDialog
import app.storage.ControlApplier
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * Asks for the control center's accessibility service before a design is applied. "Go to
 * settings" opens it; once it is on, [onConfirm] runs (the apply goes on).
 */
class PermissionGuideDialog(private val activity: Activity) {
    var onConfirm: (() -> Unit)? = null

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.acc_permission_title)
            .setMessage(activity.getString(R.string.acc_permission_desc, activity.getString(R.string.app_name)))
            .setPositiveButton(R.string.acc_permission_accept) { _, _ ->
                if (ControlApplier.isEnabled(activity)) onConfirm?.invoke() else ControlApplier.openAccessibility(activity)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
