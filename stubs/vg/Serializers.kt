// Stand-ins for obfuscated kotlinx.serialization built-in serializers that WidgetUpdateHandler's
// serializer kinds name: o0_2.b the String serializer's descriptor, p0_2 the Triple serializer.
package vg

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object o0_2 {
    @JvmField
    val b: SerialDescriptor = String.serializer().descriptor
}

open class p0_2(@JvmField val a: KSerializer<*>, @JvmField val b: KSerializer<*>, @JvmField val c: KSerializer<*>)
