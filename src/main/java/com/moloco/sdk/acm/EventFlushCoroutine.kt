/*
 * Processes the entries of f_2.i one after another, then those of f_2.j, and each call switches to
 * IO. f_2.b is read again for every entry.
 */
package com.moloco.sdk.acm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Processes all pending events, then all pending items, and empties both queues.
internal suspend fun flushEvents() {
    f_2.i.forEach { event ->
        val eventProcessor = f_2.b
        withContext(Dispatchers.IO) {
            processEvent(
                acmEvent = event,
                eventProcessor = eventProcessor
            )
        }
    }

    f_2.j.forEach { event ->
        val eventProcessor = f_2.b
        withContext(Dispatchers.IO) {
            processItemEvent(
                eventProcessor = eventProcessor,
                acmItem = event
            )
        }
    }

    // Both lists are cleared only after both loops finish, so an exception thrown in either loop
    // leaves both unchanged.
    f_2.i.clear()
    f_2.j.clear()

}
