// Stand-in for the Google Mobile Ads SDK's paid-event types (app.ui2.MultiPurposeCallback reports
// an ad's revenue with them).
package com.google.android.gms.ads

class AdValue(val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
