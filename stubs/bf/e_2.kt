// Stand-in for the Moloco SDK's plain HTTP transport type (obfuscated bf.e_2), as handed out by
// PersistentServices.getTransport: the HTTP client whose plugins DispatchFunction kind 7 installs
// (i its attributes, k_2 its configuration).
package bf

interface e_2 {
    val i: Attributes
    val k_2: Config

    /** The client's attributes: a computes the value under key once. */
    class Attributes {
        private val values = HashMap<Any, Any>()

        fun a(key: Any, block: () -> Any): Any = values.getOrPut(key, block)
    }

    /** The client's configuration: b the plugin configurations by plugin key. */
    class Config(@JvmField val b: Map<Any, Any?>)
}
