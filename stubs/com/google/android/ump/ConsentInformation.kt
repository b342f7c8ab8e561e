// Stand-in for Google's User Messaging Platform consent state (com.google.android.ump): the
// calls that the app makes on it; nothing is asked of a consent server.
package com.google.android.ump

interface ConsentInformation {
    val consentStatus: Int

    fun canRequestAds(): Boolean

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}
