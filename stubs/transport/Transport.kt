// Stand-ins for Firebase's data transport (Google's transport-api: a transport factory and an
// event's encoding), as app.ads3.BridgeAdapter's session-event kind sends a Firebase session event;
// only Firebase builds that kind, and nothing is sent.
package transport

interface EventTransportFactory

class EventEncoding(@JvmField val name: String)
