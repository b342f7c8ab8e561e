// Stand-in for the Moloco SDK's logger: writes to logcat.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable? = null) {
        Log.w(tag, message, error)
    }
}
