// Stand-in for Google Mobile Ads' native ad (com.google.android.gms.ads.nativead): an ad with no
// creative (no headline, body, icon or media) that the mediation stand-in hands out.
package com.google.android.gms.ads.nativead

class NativeAd {
    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
    var destroyed = false
        private set

    fun destroy() {
        destroyed = true
    }
}
