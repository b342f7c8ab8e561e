// Stand-in for the Singular attribution SDK (com.singular.sdk): events and ad revenue that the app
// reports are kept in memory in this process; no link is ever resolved, no attribution arrives.
package com.singular.sdk

import android.content.Context
import android.content.Intent

object Singular {
    /** Every event name reported so far, oldest first. */
    @JvmField
    val events = mutableListOf<String>()

    /** Every ad revenue reported so far, oldest first. */
    @JvmField
    val adRevenues = mutableListOf<SingularAdData>()

    @JvmField
    var config: SingularConfig? = null

    @JvmField
    var customUserId: String? = null

    @JvmField
    var limitDataSharing: Boolean? = null

    @JvmStatic
    fun init(context: Context, config: SingularConfig): Boolean {
        this.config = config
        return true
    }

    @JvmStatic
    fun event(name: String): Boolean = synchronized(events) { events.add(name) }

    @JvmStatic
    fun adRevenue(data: SingularAdData) {
        synchronized(adRevenues) { adRevenues.add(data) }
    }

    @JvmStatic
    fun setCustomUserId(id: String?) {
        customUserId = id
    }

    @JvmStatic
    fun limitDataSharing(limit: Boolean) {
        limitDataSharing = limit
    }
}

class SingularAdData(val adPlatform: String, val currency: String, val revenue: Double) {
    var adUnitId: String? = null
    var networkName: String? = null
    var adType: String? = null

    fun withAdUnitId(id: String?): SingularAdData = apply { adUnitId = id }
    fun withNetworkName(name: String?): SingularAdData = apply { networkName = name }
    fun withAdType(type: String?): SingularAdData = apply { adType = type }
}

class SingularConfig(val apiKey: String, val secret: String) {
    var linkIntent: Intent? = null
    var linkHandler: SingularLinkHandler? = null

    fun withSingularLink(intent: Intent?, handler: SingularLinkHandler): SingularConfig = apply {
        linkIntent = intent
        linkHandler = handler
    }
}

fun interface SingularLinkHandler {
    fun onResolved(linkParams: SingularLinkParams)
}

class SingularLinkParams(
    val deeplink: String?,
    val passthrough: String?,
    private val deferred: Boolean,
    val urlParameters: Map<String, String>,
) {
    fun isDeferred(): Boolean = deferred
}

fun interface SingularDeviceAttributionHandler {
    fun onDeviceAttributionInfoReceived(data: Map<String, Any>)
}
