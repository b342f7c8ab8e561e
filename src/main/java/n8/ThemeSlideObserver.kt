package n8

import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeSlideActivity

/**
 * The theme slide screen's observers: kind 0, the purchase state (VIP hides the banner); kind 1,
 * the screen's active state (active again, the pages are bound again).
 */
class ThemeSlideObserver(private val activity: ThemeSlideActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.binding.bannerView.visibility = if (value == true) View.GONE else View.VISIBLE
            1 -> if (value == true) activity.binding.pager.adapter?.notifyDataSetChanged()
        }
    }
}
