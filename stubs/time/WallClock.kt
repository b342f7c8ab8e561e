// Stand-in for Firebase data transport's wall clock (a merged class, by kind), as
// app.ads3.BridgeAdapter's backend-context kind makes one.
package time

class WallClock(@JvmField val kind: Int)
