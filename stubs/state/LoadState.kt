// Stand-in for an ad SDK's load states and the status of one ad or ad group (loaded, shown,
// expired), as the ad-phase callbacks of app.ui2.WrapperHolder read and set them.
package state

import java.util.concurrent.atomic.AtomicBoolean

enum class LoadState { Idle, Loaded, Failed, Expired }

class AdStatus {
    @JvmField
    val shown = AtomicBoolean(false)

    @JvmField
    val expired = AtomicBoolean(false)

    @Volatile
    private var current = LoadState.Idle

    fun setStatus(status: LoadState) {
        current = status
    }

    fun isLoaded(): Boolean = current == LoadState.Loaded || current == LoadState.Expired

    /** Ends a load once: true for the call that moves an idle status to loaded or failed. */
    @Synchronized
    fun finishLoading(success: Boolean): Boolean {
        if (current != LoadState.Idle) return false
        current = if (success) LoadState.Loaded else LoadState.Failed
        return true
    }
}
