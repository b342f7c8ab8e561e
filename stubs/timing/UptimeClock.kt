// Stand-in for Firebase data transport's uptime clock, as app.ads3.BridgeAdapter's backend-context
// kind makes one.
package timing

class UptimeClock
