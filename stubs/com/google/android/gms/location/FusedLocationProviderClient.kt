// Stand-in for Google Play services' FusedLocationProviderClient (play-services-location): the
// last known and the current location, both taken from the platform's LocationManager (the newest
// fix of its providers). The caller holds the location permission.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task

class FusedLocationProviderClient(private val context: Context) {
    val lastLocation: Task<Location?>
        get() = Task(newestFix())

    /** [priority] (Priority.PRIORITY_*) picks no provider here: the newest fix is the current one. */
    fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location?> = Task(newestFix())

    @SuppressLint("MissingPermission")
    private fun newestFix(): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
        return manager.getProviders(true).mapNotNull { provider ->
            try {
                manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }
}
