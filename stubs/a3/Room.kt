// Stand-ins for Room runtime internals under shrunk names (a3), which only Room's own generated
// code hands to app.clicks.DispatchFunction kinds 3 and 4: E_2 holds an open helper (g), J_2 runs
// a transaction body (g) for an e_2 connection. The app creates none of them.
package a3

class E_2 {
    @JvmField
    var g: j3.a_2? = null
}

interface e_2

fun interface J_2 {
    fun g(connection: e_2): Any?
}
