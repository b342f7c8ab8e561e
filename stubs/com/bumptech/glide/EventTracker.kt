// Stand-in for an analytics SDK's event logger that the app reaches under this invented package
// name (logEvent(name, context, params)). It hands the event to the app's EventReporter.
package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import ads.revenue.EventReporter

object EventTracker {
    @JvmStatic
    fun logEvent(name: String, context: Context?, params: Bundle?) = EventReporter.logEvent(params, name)
}
