// Stand-in for the Firebase component registry types (app.user.AppUtils's library-version
// components): c_2 a component and its builder, a_2 a constant factory, l_2 a dependency.
package E8

class c_2(@JvmField val types: List<Class<*>>, @JvmField val dependencies: List<l_2>, @JvmField val kind: Int, @JvmField val factory: Any?) {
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

class a_2(@JvmField val value: Any?)

class l_2(@JvmField val type: Class<*>) {
    companion object {
        @JvmStatic
        fun c(type: Class<*>): l_2 = l_2(type)
    }
}
