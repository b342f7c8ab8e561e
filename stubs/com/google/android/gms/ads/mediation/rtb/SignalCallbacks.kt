// Stand-in for Google Mobile Ads' RTB signal callbacks.
package com.google.android.gms.ads.mediation.rtb

interface SignalCallbacks {
    fun onSuccess(signals: String?)
}
