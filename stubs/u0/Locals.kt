// Stand-in for shrunk Compose composition locals and a semantics key (app.user.AppUtils):
// Q_2.e the density, Q_2.k the layout direction, q_2.h a modifier key.
package u0

object Q_2 {
    @JvmField
    val e: Any = Any()

    @JvmField
    val k: Any = Any()
}

object q_2 {
    @JvmField
    val h: Any = Any()
}
