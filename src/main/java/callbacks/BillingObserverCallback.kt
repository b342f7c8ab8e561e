package callbacks

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity

/**
 * Follows the VIP state on an install screen, by kind. 3: the theme install screen; VIP drops its
 * banner and the locks, and the coin icon shows only while coins are the way to unlock ([coinTask]).
 */
class BillingObserverCallback(private val activity: Any, private val coinTask: Boolean, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val vip = value == true
        when (kind) {
            3 -> (activity as ThemeInstallActivity).run {
                premium = vip
                binding.bannerAd.visibility = if (vip) View.GONE else View.VISIBLE
                binding.iconFrame.visibility = if (coinTask && !vip) View.VISIBLE else View.GONE
                updateButtons()
            }
        }
    }
}
