package analytics

import ads.revenue.EventReporter
import android.os.Bundle

/** Reports app events, as EventReporter does, under the names the control screens call. */
object EventLogger {
    @JvmStatic
    fun log(name: String) = EventReporter.logEventName(name)

    @JvmStatic
    fun logEvent(name: String) = EventReporter.logEventName(name)

    @JvmStatic
    fun log(params: Bundle, name: String) = EventReporter.logEvent(params, name)

    @JvmStatic
    fun logWithParams(params: Bundle, name: String) = EventReporter.logEvent(params, name)
}
