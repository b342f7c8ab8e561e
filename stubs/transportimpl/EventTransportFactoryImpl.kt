// Stand-in for Firebase's data-transport factory: its transports drop the events
// (app.ads3.BridgeAdapter's session-event kind).
package transportimpl

import transport.EventEncoding
import transport.EventTransport
import transport.EventTransportFactory

class EventTransportFactoryImpl : EventTransportFactory {
    fun createTransport(name: String, encoding: EventEncoding, transformer: Any): EventTransport =
        EventTransport { _, _ -> }
}
