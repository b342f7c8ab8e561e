// Stand-ins for AppLovin SDK internals (obfuscated names) that ConsentAndAdCallbacks' ad load
// kinds call: the SDK instance (k) and its ad service. Only the SDK makes those kinds.
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinAdLoadListener
import org.json.JSONObject

class k

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic
        fun a(service: AppLovinAdServiceImpl, listener: AppLovinAdLoadListener, json: JSONObject, request: com.applovin.impl.u_2, ad: com.applovin.impl.sdk.ad.b_2) {}
    }
}
