// Stand-in for the shrunk SQLite driver connection (i3.a_2) of Room's generated DAO code that
// DispatchFunction kinds 5 and 6 receive: n0 prepares a statement, q binds text, h0 steps it.
package i3

interface a_2 {
    fun n0(sql: String): c_2
}

interface c_2 : AutoCloseable {
    fun q(index: Int, value: String)

    fun h0(): Boolean
}
