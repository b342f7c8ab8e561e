// Stand-in for Firebase's data-transport schedule callback (a merged class, by kind), as
// app.ads3.BridgeAdapter's session-event kind passes it.
package callbacks

class ScheduleCallback(@JvmField val kind: Int)
