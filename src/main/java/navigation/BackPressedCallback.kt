package navigation

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.live.wallpaper.theme.background.launcher.free.activity.BaseResInstallActivity

/**
 * The Back handler of a screen; kind picks what Back does. 0: a resource install screen closes
 * through its unlock-popup check; 3: the coins screen offers its remain dialog first; 12: the subscription page goes back to the home screen. Other kinds
 * close the screen.
 */
class BackPressedCallback(private val activity: Activity, private val kind: Int = 0) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (activity as BaseResInstallActivity).showUnlockDialogIfNeeded()
            12 -> (activity as com.live.wallpaper.theme.background.launcher.free.activity.VipActivity).navigateBackToMain()
            3 -> (activity as com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity).showRemainDialogOrFinish()
            5 -> (activity as com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioEditorActivity).confirmExit()
            else -> activity.finish()
        }
    }
}
