// Stand-in for a shrunk SDK request callback (Q9.D_2) that holds its owner and a mode,
// DispatchFunction kinds 15 and 16.
package Q9

class D_2(@JvmField val owner: Any, @JvmField val mode: Int)
