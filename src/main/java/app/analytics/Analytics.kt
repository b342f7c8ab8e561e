package app.analytics

import android.os.Bundle
import ads.revenue.EventReporter

/** Logs the event [name], as the screens report their steps. */
fun reportEvent(name: String) = EventReporter.logEventName(name)

/** Logs the event [name] with [params]. */
fun reportEventWithParams(params: Bundle?, name: String) = EventReporter.logEvent(params, name)
