/*
 * Sets the wallpaper fragment's selected bitmap on the screens the install dialog picked. When the
 * ad finishes, the fragment's install is called, and the dialog's choice comes back through
 * onInstall. onInstall writes the bitmap off the main thread, then shows the outcome on it.
 */
package app.ui2

import android.app.WallpaperManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads3.InstallDialog
import app.ads4.AdFinishListener
import app.analytics.reportEvent
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The wallpaper page's install: the chosen screens get the selected wallpaper. As an ad's
 * listener, the install dialog opens once the ad is done.
 */
class InstallDialogListener(
    private val activity: FragmentActivity,
    private val fragment: ThemeInstallWallpaperFragment,
) : InstallDialog.Listener, AdFinishListener {
    override fun onInstall(which: Int) {
        // If there are no bitmaps yet or the index is outside them, nothing is set and no toast
        // shows.
        val bitmap = fragment.bitmaps?.getOrNull(fragment.selectedIndex) ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // which is WallpaperManager's screen flag mask; any throw from setBitmap counts as a
            // failure.
            val done = runCatching { WallpaperManager.getInstance(activity).setBitmap(bitmap, null, true, which) }.isSuccess
            withContext(Dispatchers.Main) {
                if (done) {
                    reportEvent("A_T_Install_Wa_Install_Success")
                    Toast.makeText(activity, R.string.apply_success, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, R.string.set_fail, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onAdFinished() = fragment.install()
}
