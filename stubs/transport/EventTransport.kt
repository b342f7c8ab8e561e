// Stand-in for Google's data transport (the event, its priority and the transport that sends it),
// which the billing logger of app/ui/Dispatcher and app/ads3/BridgeAdapter send through.
package transport

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

class EventRecord(val data: Any?, val priority: EventPriority, val productData: Any?)

fun interface EventTransport {
    fun send(event: EventRecord, callback: (String) -> Unit)

    /** Sends with a schedule callback (app.ads3.BridgeAdapter's session event). */
    fun schedule(event: EventRecord, callback: callbacks.ScheduleCallback) = send(event) {}
}
