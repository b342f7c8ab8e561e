// Stand-in for Google Play Billing's internal logger (zzc) and its log entry (zzkr), which
// Dispatcher's billing-logger role (app/ui/Dispatcher.logEvent) names; nothing in the app calls it.
package com.google.android.gms.internal.play_billing

import android.util.Log

object zzc {
    @JvmStatic
    fun zzo(tag: String, message: String) {
        Log.w(tag, message)
    }
}

class zzkr
