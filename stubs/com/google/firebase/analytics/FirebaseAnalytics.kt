// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): the events
// that the app logs are kept in memory in this process instead of being sent to Google.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    /** This app instance's id (one per process here). */
    val appInstanceId: com.google.android.gms.tasks.Task<String> =
        com.google.android.gms.tasks.Task(java.util.UUID.randomUUID().toString().replace("-", ""))

    fun logEvent(name: String, params: Bundle?) {
        synchronized(loggedEvents) { loggedEvents.add(name to params) }
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** Every event logged so far, oldest first. */
        @JvmField
        val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
