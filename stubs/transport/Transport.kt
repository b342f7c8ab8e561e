// Stand-ins for Firebase's data transport (Google's transport-api: a transport factory, encodings,
// events and their priority), as app.ads3.BridgeAdapter's session-event kind sends a Firebase
// session event; only Firebase builds that kind, and nothing is sent.
package transport

import callbacks.ScheduleCallback

interface EventTransportFactory

class EventEncoding(@JvmField val name: String)

enum class EventPriority { DEFAULT }

class EventRecord(@JvmField val payload: Any?, @JvmField val priority: EventPriority, @JvmField val productData: Any?)

fun interface EventTransport {
    fun schedule(record: EventRecord, callback: ScheduleCallback)
}
