// Stand-in for the shrunk Ktor request headers builder (of.n_2), DispatchFunction kind 13.
package of

class n_2 {
    @JvmField
    val headers = LinkedHashMap<String, String>()
}
