// Stand-in for obfuscated kotlinx.serialization JSON internals that app.dispatch2.ActionDispatcher's
// descriptor kinds name (only the serialization runtime constructs them): c_2 a JSON format (a its
// configuration, m: decode enums case-insensitively), r_2 a JsonNames annotation (its names).
package wg

class Configuration(@JvmField val m: Boolean)

class c_2(@JvmField val a: Configuration)

class r_2(private val values: Array<String>) {
    fun names(): Array<String>? = values
}
