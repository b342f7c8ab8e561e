// Stand-in for an ad SDK's multi-phase ad loader (its phases, group status, notifier and cache
// settings), as the phase callbacks of app.ui2.WrapperHolder drive it.
package phase

import app.ui.Message
import banner.AdHandle
import state.AdStatus
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

interface PhaseListener {
    fun onPhaseLoaded(phase: PlayerState)

    fun onPhaseFailed(phase: PlayerState, error: Message)

    fun onVisibilityChanged(tag: Any?)
}

fun interface PhaseObserver {
    fun onChanged()
}

class PlayerState {
    @JvmField
    val loadState = AdStatus()

    @JvmField
    var observer: PhaseObserver? = null
}

class CacheSettings(@JvmField val cacheType: String)

class PhaseNotifier {
    @JvmField
    var listenerRef: WeakReference<AdHandle?> = WeakReference(null)

    fun notifyAdLoaded(controller: PlayerController) {
        listenerRef.get()?.listener?.invoke(0)
    }

    fun notifyAdLoadFailed(controller: PlayerController, error: Message) {
        listenerRef.get()?.listener?.invoke(1)
    }
}

class PlayerController(@JvmField val tag: String, @JvmField val cacheSettings: CacheSettings) {
    @JvmField
    val phases = ConcurrentLinkedQueue<PlayerState>()

    @JvmField
    val state = AdStatus()

    @JvmField
    val notifier = PhaseNotifier()

    @JvmField
    var destroyed = false

    fun completeLoading() {
        phases.clear()
    }

    fun removePhase(phase: PlayerState) {
        phases.remove(phase)
    }

    fun destroy() {
        destroyed = true
        phases.clear()
    }
}

/** Posted with a phase or an error: drops the phase from [controller]. */
class PhaseRunnable(private val controller: PlayerController, private val argument: Any?) : Runnable {
    override fun run() {
        (argument as? PlayerState)?.let(controller::removePhase)
    }
}
