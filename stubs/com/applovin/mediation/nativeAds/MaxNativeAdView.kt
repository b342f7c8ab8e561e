// Stand-in for AppLovin MAX's native ad view (com.applovin.mediation.nativeAds): the template's
// title and call-to-action views, left empty; a click on an ad's view is counted on the ad.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

class MaxNativeAdView(context: Context) : FrameLayout(context) {
    val titleTextView = TextView(context)
    val callToActionButton = Button(context)

    init {
        addView(titleTextView)
        addView(callToActionButton)
    }

    companion object {
        /** A click on one of [ad]'s views. */
        @JvmStatic
        fun b(ad: MaxNativeAd, view: android.view.View) {
            ad.clickCount++
        }
    }
}
