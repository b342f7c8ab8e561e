// Stand-in for obfuscated kotlinx.serialization internals that app.dispatch2.ActionDispatcher
// kind 22 names (only the serialization runtime constructs it): b0_2 a descriptor, w_2 an enum's
// descriptor built element by element (j adds one).
package vg

open class b0_2(val serialName: String) {
    val elementNames = ArrayList<String>()
}

class w_2(name: String, val size: Int) : b0_2(name) {
    fun j(name: String, optional: Boolean) { elementNames.add(name) }
}
