package com.moloco.sdk.acm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Processes [event] on the IO dispatcher with the shared event processor.
 */
internal suspend fun dispatchEvent(event: l_2) {
    // Single-event form of the first loop in flushEvents; it does not clear anything.
    val eventProcessor = f_2.b
    withContext(Dispatchers.IO) {
        processEvent(
            acmEvent = event,
            eventProcessor = eventProcessor
        )
    }
}
