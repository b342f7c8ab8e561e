package app.clicks

import androidx.fragment.app.FragmentActivity

/**
 * A screen's delegate for the ad shown over it ("pip" ad): [refresh] runs its [action], which the
 * screen hands in (a dispatcher kind or a lambda).
 */
class LoadingViewModel(val activity: FragmentActivity, private val action: () -> Any?) {
    fun refresh() {
        if (activity.isFinishing || activity.isDestroyed) return
        action()
    }

    /** The VIP screen, from the ad's "remove ads". */
    fun startOpenVip() {
        activity.startActivity(android.content.Intent(activity, com.live.wallpaper.theme.background.launcher.free.activity.VipActivity::class.java))
    }
}
