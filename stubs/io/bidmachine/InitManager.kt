// Stand-in for the BidMachine ad SDK's initialisation (obfuscated names as its callers use them):
// u0_2 holds the initialisation's state and t0_2 is one init request of it; the merged
// ItemUnlockListener's init kinds (a response, a failure and its retry back-off) drive them. No
// request is sent here.
package io.bidmachine

import errors.AdError
import io.bidmachine.protobuf.InitResponse

enum class TrackEventType { InitLoading }

/** Records when tracked events start and finish. */
class EventTracker {
    @JvmField
    val started = ArrayList<TrackEventType>()

    @JvmField
    val finished = ArrayList<Pair<TrackEventType, AdError?>>()

    fun eventStart(type: TrackEventType, params: Any?) {
        started.add(type)
    }

    fun eventFinish(type: TrackEventType, params: Any?, extra: Any?, error: AdError?) {
        finished.add(type to error)
    }
}

/** Told how the initialisation went. */
interface InitListener {
    fun c(error: AdError?)

    fun onSuccess(response: InitResponse?)
}

/**
 * The initialisation: its event tracker (c), its retry (d), the requests still queued (f), its
 * listener (g) and the current retry delay in ms (h, 0 when reset).
 */
class u0_2(@JvmField val d: Runnable) {
    @JvmField
    val c = EventTracker()

    @JvmField
    val f = ArrayList<Any>()

    @JvmField
    var g: InitListener? = null

    @JvmField
    var h = 0L

    companion object {
        /** The first retry delay and the longest, in ms. */
        @JvmField
        val i = 2_000L

        @JvmField
        val j = 60_000L
    }
}

/** One init request of [a]. */
class t0_2(@JvmField val a: u0_2)
