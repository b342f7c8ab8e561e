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
}
