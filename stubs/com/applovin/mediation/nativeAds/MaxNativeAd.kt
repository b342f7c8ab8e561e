// Stand-in for AppLovin MAX's native ad (com.applovin.mediation.nativeAds): the clicks on its views
// are counted; no ad is served.
package com.applovin.mediation.nativeAds

open class MaxNativeAd {
    var clickCount = 0
}
