// Stand-in for an ad SDK's ad handle (its log tag, load state and listener) and the runnable that
// tells its listener an event by code, as the ad-phase callbacks of app.ui2.WrapperHolder use them.
package banner

import state.AdStatus

class AdHandle(@JvmField val tag: String?) {
    @JvmField
    val state = AdStatus()

    /** Hears the event codes that [AdRunnable] delivers (6: expired). */
    @JvmField
    var listener: ((Int) -> Unit)? = null
}

class AdRunnable(private val handle: AdHandle, private val event: Int) : Runnable {
    override fun run() {
        handle.listener?.invoke(event)
    }
}
