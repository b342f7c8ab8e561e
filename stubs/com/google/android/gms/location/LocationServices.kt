// Stand-in for Google Play services' location entry point (com.google.android.gms:play-services-
// location, served only by Google's Maven): hands out the fused location client, which here asks
// the platform's LocationManager.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
        FusedLocationProviderClient(context.applicationContext)
}
