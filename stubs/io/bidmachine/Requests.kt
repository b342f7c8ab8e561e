// Stand-in for the BidMachine ad SDK's request log helpers, as app.ui2.MultiPurposeCallback.get()
// kinds 6 to 12 call them: each builds one log line; AdRequest is also the request that
// app.util2.ListenerAdapter's auction path completes (see AdResponse.kt).
package io.bidmachine

import com.explorestack.protobuf.MessageOrBuilder
import org.json.JSONObject
import java.net.URLConnection

/** A mediation network's config: its params and its mediation configs by ad format (remote name). */
class NetworkConfig(val name: String) {
    @JvmField
    val networkParams: MutableMap<String, String> = HashMap()

    @JvmField
    val typedMediationConfigs: MutableMap<String, List<Map<String, Any?>>> = HashMap()

    /** A mediation config with the network's params under it; null for an empty one. */
    fun prepareTypedMediationConfig(config: Map<String, Any?>): Map<String, Any?>? =
        if (config.isEmpty()) null else HashMap<String, Any?>(networkParams).apply { putAll(config) }
}


class i_2(@JvmField val l: String?)

class AdRequest {
    @JvmField
    var auctionUrl: String? = null

    @JvmField
    var response: k? = null

    @JvmField
    var error: errors.AdError? = null

    fun setAuctionUrl(url: String?) {
        auctionUrl = url
    }

    fun processApiRequestSuccess(response: k) {
        this.response = response
    }

    fun processApiRequestFail(error: errors.AdError?) {
        this.error = error
    }

    fun processApiRequestLoadedFail(source: Any?, error: errors.AdError) {
        this.error = error
    }

    companion object {
        @JvmStatic
        fun a(name: String?, price: Double?): String = "price $name: $price"

        @JvmStatic
        fun d(config: NetworkConfig?, message: String?): String = "${config?.name}: $message"
    }
}

object ApiRequest {
    @JvmStatic
    fun a(error: Throwable?, connection: URLConnection?): String = "${connection?.url}: $error"
}

object BidMachine {
    @JvmStatic
    fun c(name: String?, configs: List<*>?): String = "$name: ${configs.orEmpty().size} networks"
}

open class BidMachineAd {
    companion object {
        @JvmStatic
        fun c(ad: BidMachineAd?, message: String?): String = "$ad: $message"
    }
}

object K0_2 {
    @JvmStatic
    fun b(message: MessageOrBuilder?): JSONObject = JSONObject().put("message", message.toString())
}
