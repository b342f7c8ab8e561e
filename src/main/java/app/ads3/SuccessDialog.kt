package app.ads3

import android.app.Activity
import android.app.AlertDialog
import com.live.wallpaper.theme.background.launcher.free.R

/** Tells that a theme's control center was applied, and how to open it. */
class SuccessDialog(activity: Activity, @Suppress("UNUSED_PARAMETER") adFree: Boolean) : AlertDialog(activity) {
    init {
        setTitle(R.string.control_applied_title)
        setMessage(activity.getString(R.string.control_apply_success))
        setButton(BUTTON_POSITIVE, activity.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }
}
