// Stand-in for the Firebase component container (E8.f_2's factories read their dependencies from it).
package cb

fun interface b_2 {
    fun get(type: Class<*>): Any?
}
