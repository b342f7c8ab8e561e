// Stand-in for BidMachine's ad responses, pending requests and their response cache (the auction path of
// app.util2.ListenerAdapter); no auction is run here.
package io.bidmachine

import adview.AdContainerView
import errors.AdError

/** A response's state in the cache. */
enum class r_2 { Idle, Busy }

class AdsType(private val name: String) {
    fun getName(): String = name
}

class AdRequestParameters(private val adsType: AdsType) {
    fun getAdsType(): AdsType = adsType

    fun isParametersMatched(other: AdRequestParameters): Boolean = adsType.getName() == other.adsType.getName()
}

/** The price of a response. */
class Price(@JvmField val c: Double)

/** An ad response: its request parameters, cache control, price and state. */
class k(
    @JvmField val c: AdRequestParameters,
    @JvmField val j: io.bidmachine.protobuf.AdCacheControl,
    @JvmField val h: Price,
    @JvmField val m: Any? = null,
) {
    private var state = r_2.Idle

    @JvmField
    var expired = false

    @JvmField
    var released = false

    fun g(): r_2 = state

    fun k(state: r_2) {
        this.state = state
    }

    fun h(expired: Boolean) {
        this.expired = expired
    }

    fun i() {
        released = true
    }

    override fun toString(): String = "response $state (${h.c})"
}

/** The response cache: its lock, its responses and the placement limits by ads type. */
class q_2 {
    @JvmField
    val a = Any()

    @JvmField
    val b = ArrayList<k>()

    companion object {
        private val instance = q_2()

        @JvmField
        val d: MutableMap<String, io.bidmachine.protobuf.AdCachePlacementControl> = HashMap()

        @JvmStatic
        fun a(): q_2 = instance
    }
}

/** A log line about a response. */
class c_2(private val response: k, private val kind: Int) {
    override fun toString(): String = "response ${response.g()} (${response.h.c})"
}

/** A pending request: its auction URL, its source and the request. */
class e_2(@JvmField val a: String?, @JvmField val b: Any?, @JvmField val c: AdRequest)

class NetworkAdUnitManager {
    @JvmField
    var auctionResult: Any? = null

    fun notifyNetworkAuctionResult(result: Any?) {
        auctionResult = result
    }

    fun notifyNetworkClearAuction() {
        auctionResult = null
    }
}

/** Binds an ad view. */
fun interface V0_2 {
    fun a(v: AdContainerView)
}

/** Hears an auction's response or failure. */
interface L0_2 {
    fun a(response: k)

    fun n(error: AdError)
}
