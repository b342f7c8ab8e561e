// Stand-in for the Firebase component registry types (app.user.AppUtils's library-version
// components): c_2 a component and its builder, f_2 a factory, a_2 a constant one, l_2 a dependency.
package E8

class c_2(@JvmField val types: List<Class<*>>, @JvmField val dependencies: List<l_2>, @JvmField val kind: Int, @JvmField val factory: Any?) {
    /** The factory that makes the component from the container. */
    val f: f_2 get() = factory as f_2

    class Builder(private val types: List<Class<*>>) {
        @JvmField
        var e = 0

        @JvmField
        var f: Any? = null
        private val dependencies = mutableListOf<l_2>()

        fun a(dependency: l_2): Builder = apply { dependencies.add(dependency) }

        fun b(): c_2 = c_2(types, dependencies.toList(), e, f)
    }

    companion object {
        @JvmStatic
        fun b(vararg types: Class<*>): Builder = Builder(types.toList())
    }
}

class a_2(@JvmField val value: Any?) : f_2 {
    override fun i(container: cb.b_2): Any? = value
}

/** A component factory. */
fun interface f_2 {
    fun i(container: cb.b_2): Any?
}

class l_2(@JvmField val type: Class<*>) {
    companion object {
        @JvmStatic
        fun c(type: Class<*>): l_2 = l_2(type)
    }
}
