package unlock

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity

/** The coin balance on an install screen, by kind (1: icon install): the coin icon shows while coins unlock ([coinTask]). */
class PrimaryCoinObserver(private val activity: IconInstallActivity, private val coinTask: Boolean, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.binding.iconContainer.visibility = if (coinTask) View.VISIBLE else View.GONE
        activity.animateIcon()
    }
}
