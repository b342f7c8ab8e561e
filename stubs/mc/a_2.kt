// Stand-in for the ad SDK's logger: a debug line and a caught error.
package mc

import android.util.Log
import logging.AdLog

object a_2 {
    fun d(message: String) = AdLog.debug(message)

    fun g(error: Throwable) {
        Log.w("AdLog", error)
    }
}
