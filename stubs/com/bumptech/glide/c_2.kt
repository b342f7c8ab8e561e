// Stand-in: under this name from Glide's package the app keeps its analytics event helper
// (event name, context, parameters); it hands the event to the app's EventReporter. It answers
// whether it opened a screen of its own after the event (a rating prompt): none here. a0 runs a
// suspending block to its end (kotlinx's runBlocking).
package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import ads.revenue.EventReporter

object c_2 {
    /** Runs a suspending block to its end on the calling thread (the utils.AppUtils transaction helper). */
    @JvmStatic
    fun <T> a0(block: suspend kotlinx.coroutines.CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)

    @JvmStatic
    fun h0(name: String, context: Context?, params: Any?): Boolean {
        EventReporter.logEvent(params as? Bundle, name)
        // A callback in place of the parameters runs after the event (no screen of its own opens first).
        (params as? Runnable)?.run()
        return false
    }
}
