// Stand-in for Firebase's component container (see stubs/components): it holds nothing.
package containers

class Container {
    fun get(key: components.Qualified): Any? = null
}
