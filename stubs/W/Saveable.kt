// Stand-in for the shrunk Compose saveable-state registry and its local (app.user.AppUtils).
package W

open class c_2

object f_2 {
    @JvmField
    val a: Any = Any()
}
