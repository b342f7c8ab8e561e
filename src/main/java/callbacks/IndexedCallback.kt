package callbacks

import android.util.Log
import logging.LogConfig

/** Callbacks told the result of a background step, chosen by kind. */
class IndexedCallback(private val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            // The install channel taken from a deep link has been stored.
            6 -> if (LogConfig.enabled) Log.d("DEEPLINK_LISTENER", "install channel $value")
            else -> {}
        }
    }
}
