// Stand-in for the ad mediation SDK's listener bridge: the state that an ad's callbacks pass
// through (each change reported once) before they are posted to the app's listener.
package adbridge

import app.ui.Message
import status.AdStatus
import java.util.concurrent.atomic.AtomicBoolean

class AdListenerBridge(val listener: Listener?) {
    /** The app's side: [code] names the event, [payload] its error, impression or revenue. */
    fun interface Listener {
        fun onEvent(code: Int, payload: Any?)
    }

    val state = BridgeState()
    val timeout = BridgeTimeout()
}

/** What an ad has been through; each mark answers true only when it changes the state. */
class BridgeState {
    val impressionLogged = AtomicBoolean(false)
    val expired = AtomicBoolean(false)
    val clicked = AtomicBoolean(false)
    val finished = AtomicBoolean(false)
    private val settled = AtomicBoolean(false)
    private val started = AtomicBoolean(false)
    private val shown = AtomicBoolean(false)

    @Volatile
    var current = AdStatus.Loading
        private set

    fun setStatus(status: AdStatus) {
        current = status
    }

    /** The load's outcome, the first one only. */
    fun markLoaded(loaded: Boolean): Boolean =
        settled.compareAndSet(false, true).also { if (it) current = if (loaded) AdStatus.Loaded else AdStatus.Failed }

    fun markStarted(): Boolean = started.compareAndSet(false, true)

    fun markShown(showing: Boolean): Boolean = shown.compareAndSet(!showing, showing)
}

/** The show timeout; cancelled once the ad finishes. */
class BridgeTimeout {
    var cancelled = false
        private set

    fun cancel() {
        cancelled = true
    }
}

class ListenerEvent(private val bridge: AdListenerBridge, private val code: Int) : Runnable {
    override fun run() {
        bridge.listener?.onEvent(code, null)
    }
}

class ListenerErrorEvent(private val bridge: AdListenerBridge, private val error: Message, private val code: Int) : Runnable {
    override fun run() {
        bridge.listener?.onEvent(code, error)
    }
}

/** Posted when an ad shows; nothing here listens for it. */
class AdShownEvent : Runnable {
    override fun run() {}
}
