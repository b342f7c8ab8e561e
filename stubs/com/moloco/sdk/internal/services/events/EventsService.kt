// Stand-in for the Moloco SDK's events service and buffer, as EventsServices builds it and its
// continuations re-enter collect and flush; nothing runs them.
package com.moloco.sdk.internal.services.events

import kotlin.coroutines.Continuation

class EventsBuffer

class EventsService(
    storage: Any?, queue: Any?, config: Any?, recorder: Any?,
    tracker: Any?, trackingRecorder: Any?, encoder: Any?, buffer: Any?,
) {
    fun collect(timestamp: Long, payload: Any?, continuation: Continuation<*>): Any? = null
    fun flush(timestamp: Long, name: Any?, payload: Any?, continuation: Continuation<*>): Any? = null
}
