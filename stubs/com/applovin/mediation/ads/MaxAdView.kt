// Stand-in for AppLovin MAX's banner view (com.applovin.mediation.ads.MaxAdView): an empty view;
// no banner is fetched or drawn.
package com.applovin.mediation.ads

import android.content.Context
import android.widget.RelativeLayout

class MaxAdView(val adUnitId: String, context: Context) : RelativeLayout(context) {
    private val extras = HashMap<String, String>()
    var autoRefresh = true
        private set
    var destroyed = false
        private set

    fun setExtraParameter(key: String, value: String) {
        extras[key] = value
    }

    fun stopAutoRefresh() {
        autoRefresh = false
    }

    fun destroy() {
        destroyed = true
    }
}
