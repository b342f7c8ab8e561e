// Stand-in for the ad mediation library's picture-in-picture ad manager, whose refresh tick
// ControllerDispatcher handles. No ad is served: the manager stays disabled and holds no ad.
package ads

import android.app.Activity

class AdManagerPip {
    class Tracker {
        var currentActivity: Activity? = null
    }

    val tracker = Tracker()
    var cachedAd: Any? = null
    var isLoading = false

    fun isEnabled(): Boolean = false

    fun showCached() {}

    fun loadAd() {}

    companion object {
        @JvmStatic
        fun isActivityAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
    }
}
