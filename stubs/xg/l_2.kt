// Stand-in for obfuscated kotlinx.serialization JSON name-map helpers that app.dispatch2.ActionDispatcher's
// descriptor kind names: p checks the descriptor against the format, f registers an alternative
// name for an element (a name taken twice throws, as the runtime does).
package xg

import kotlinx.serialization.descriptors.SerialDescriptor

object l_2 {
    @JvmStatic
    fun p(descriptor: SerialDescriptor, format: Any?) {}

    @JvmStatic
    fun f(map: MutableMap<Any, Any>, descriptor: SerialDescriptor, name: String, index: Int) {
        if (map.containsKey(name)) throw IllegalStateException("The suggested name '$name' for ${descriptor.serialName} is already one of the names")
        map[name] = index
    }
}
