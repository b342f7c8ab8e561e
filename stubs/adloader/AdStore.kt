// Stand-in for an ad SDK's ad store, internal ads and their callbacks (load, show), as app.async.DispatchTask
// types 24 to 26 drive them (no ad is served here).
package adloader

import adcallbacks.LoadListener
import android.app.Activity
import android.content.Context
import errors.AdError

enum class AdState { Idle, Loading, Showing }

class AdStore {
    @JvmField
    val lock = Any()

    @JvmField
    val byFormat = HashMap<Any?, MutableMap<String?, Any?>>()
}

class AdTask(@JvmField val adId: String?, private val action: Runnable) : Runnable {
    override fun run() {
        action.run()
    }
}

interface ShowListener

interface ShowCallback : ShowListener {
    fun onShowFailed(error: AdError)
}

abstract class InternalAd {
    @JvmField
    var state = AdState.Idle

    abstract fun load(context: Context, listener: LoadListener)
}

abstract class ShowableAd {
    @JvmField
    var state = AdState.Idle

    abstract fun show(activity: Activity, listener: ShowListener)
}
