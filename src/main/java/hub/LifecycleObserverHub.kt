/*
 * A single shared instance receives install states and forwards each one to every listener added
 * with addListener, until removeListener drops it.
 */
package hub

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/** Hands each in-app update state to the listeners that attached views have added. */
class LifecycleObserverHub private constructor() : InstallStateUpdatedListener {
    /**
     * Being a set, adding the same listener twice keeps one entry, and the states reach listeners
     * in the order they were added.
     */
    private val listeners = LinkedHashSet<InstallStateUpdatedListener>()

    fun addListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InstallStateUpdatedListener) {
        listeners.remove(listener)
    }

    override fun onStateUpdate(state: InstallState) {
        // Iterating a copy lets a listener remove itself during the callback without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it.onStateUpdate(state) }
    }

    companion object {
        @JvmStatic
        val instance = LifecycleObserverHub()
    }
}
