package app.ads4

import androidx.appcompat.app.AlertDialog
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.BaseResInstallActivity

/**
 * Guards leaving an install screen while its page is still fetching a resource: asks first, and
 * closes the screen only when the user confirms.
 */
object DialogGuard {
    @JvmStatic
    fun handle(activity: BaseResInstallActivity) {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.download_in_progress_leave)
            .setPositiveButton(R.string.leave) { _, _ -> activity.closeScreen() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
