package unlock

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads4.AdFinishListener
import app.user.AppUtils
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.moloco.sdk.internal.publisher.F_2
import kotlinx.coroutines.launch

/**
 * The ad unlock of an icon pack, by kind (2: the icon install screen): once the reward is earned,
 * or the interstitial shown, the pack's unlock row is written, the screen shows it unlocked and,
 * with [autoInstall], installs the checked icons.
 */
class UnlockResultCallback(
    private val activity: IconInstallActivity,
    private val autoInstall: Boolean,
    private val kind: Int,
) : F_2(), AdFinishListener {
    override fun Q() = activity.setButtonsEnabled(true)

    override fun R(s: String?) {
        Toast.makeText(activity, R.string.ad_show_failed, Toast.LENGTH_SHORT).show()
        activity.setButtonsEnabled(true)
    }

    override fun U(i: Int, s: String?) = unlock()

    override fun onAdFinished() = unlock()

    private fun unlock() {
        activity.lifecycleScope.launch {
            AppUtils.getDatabase().getWidgetDaoHelper().insertUnlockStatus(ResourceUnlockStatusEntity(activity.key))
            activity.unlocked = true
            activity.setButtonsEnabled(true)
            activity.refreshWatermarkViews()
            if (autoInstall) activity.listFragment?.requestUnlock(activity.getTierColor())
        }
    }
}
