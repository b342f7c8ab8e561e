// Stand-in for the HTTP client's shrunk lambda that DispatchFunction kind 7 names as
// DispatchSupplier(25): it creates the client's empty plugin registry (sf.e_2).
package app.clicks

class DispatchSupplier(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = sf.e_2()
}
