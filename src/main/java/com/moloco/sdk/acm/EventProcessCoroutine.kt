package com.moloco.sdk.acm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Processes [event] on the IO dispatcher with the shared event processor.
 */
internal suspend fun dispatchItemEvent(event: h_2) {
    // Single-item form of the second loop in flushEvents; it does not clear anything.
    val eventProcessor = f_2.b
    withContext(Dispatchers.IO) {
        processItemEvent(
            eventProcessor = eventProcessor,
            acmItem = event
        )
    }
}
