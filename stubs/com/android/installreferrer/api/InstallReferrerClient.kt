// Stand-in for Google Play's Install Referrer library (not on Maven Central): there is no Play
// Store here, so a connection reports that the service is unavailable.
package com.android.installreferrer.api

import android.content.Context
import android.os.Handler
import android.os.Looper

class InstallReferrerClient private constructor() {
    object InstallReferrerResponse {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 1
        const val FEATURE_NOT_SUPPORTED = 2
        const val DEVELOPER_ERROR = 3
    }

    class Builder(private val context: Context) {
        fun build() = InstallReferrerClient()
    }

    private var connected = false

    fun startConnection(listener: InstallReferrerStateListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE)
        }
    }

    fun endConnection() {
        connected = false
    }

    /** Only a connected client answers; this one never connects. */
    val installReferrer: ReferrerDetails
        get() = throw IllegalStateException("Service not connected")

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}

class ReferrerDetails(val installReferrer: String?)
