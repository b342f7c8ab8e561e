package analytics

import ads.revenue.EventReporter
import android.os.Bundle

/** The screens' event logging, handed on to EventReporter (Firebase Analytics). */
object Analytics {
    @JvmStatic
    fun logEvent(name: String) = EventReporter.logEventName(name)

    /** An event's name: [prefix] (a screen's) followed by [suffix]. */
    @JvmStatic
    fun buildEventName(builder: StringBuilder, prefix: String, suffix: String): String = builder.append(prefix).append(suffix).toString()

    @JvmStatic
    fun logEvent(params: Bundle?, name: String) = EventReporter.logEvent(params, name)

    @JvmStatic
    fun logBundleEvent(params: Bundle?, name: String) = EventReporter.logEvent(params, name)
}
