// Stand-ins for the HTTP client's shrunk plugin types that DispatchFunction kinds 7, 15 and 16
// name in app.net.body: D_2.a the registry key, C_2 a plugin (key, q prepares its data from the
// configuration, f installs it), P_2 a redirect policy, T_2 an engine configuration.
package app.net.body

object D_2 {
    @JvmField
    val a = Any()
}

interface C_2<C, D> {
    val key: Any

    fun q(configure: (C) -> Unit): D

    fun f(data: D, client: bf.e_2)
}

class P_2(@JvmField val enabled: Boolean)

class T_2 {
    @JvmField var a: Any? = null
    @JvmField var b: P_2? = null
    @JvmField var c: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Int = 0
}
