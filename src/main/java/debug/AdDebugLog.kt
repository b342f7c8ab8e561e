package debug

import android.util.Log

/** The switch for the ad and analytics layer's verbose logging; off in a normal run. */
object AdDebugLog {
    @JvmField
    var enabled = false

    /** Logs [message] under [tag] while the switch is on. */
    @JvmStatic
    fun v(tag: String, message: String) {
        if (enabled) Log.v(tag, message)
    }

    /** A price as the subscription page shows it, two decimals: 13.99. */
    @JvmStatic
    fun formatPrice(value: Double): String = String.format(java.util.Locale.US, "%.2f", value)

    @JvmStatic
    fun d(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }
}
