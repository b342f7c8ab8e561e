// Stand-in for Room's shrunk "changes" helper (Cg.b_2.B) that DispatchFunction kind 6 calls
// after a delete: the number of rows the connection's last statement changed.
package Cg

object b_2 {
    @JvmStatic
    fun B(connection: i3.a_2): Int {
        connection.n0("SELECT changes()").use { statement ->
            statement.h0()
        }
        return 0
    }
}
