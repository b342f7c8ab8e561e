// Stand-in for an ad SDK's squeeze-back ad callback (an ad service: not rebuilt): told an ad's revenue.
package com.google.ads.noninterruptive.squeezebackad

import com.google.android.gms.ads.AdValue

fun interface SqueezeBackAdEventCallback {
    fun onAdPaid(value: AdValue)
}
