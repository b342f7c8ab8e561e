// Stand-in for AppLovin MAX's native ad view (com.applovin.mediation.nativeAds): the template's
// title and call-to-action views, left empty.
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
}
