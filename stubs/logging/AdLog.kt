// Stand-in for the ad SDK's debug log.
package logging

import android.util.Log

object AdLog {
    fun debug(message: String) {
        Log.d("AdLog", message)
    }
}
