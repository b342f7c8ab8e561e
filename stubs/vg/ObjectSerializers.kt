// Stand-ins for obfuscated kotlinx.serialization internals that LazyProvider's serializer kinds name
// (only that SDK constructs them): W_2 an object's serializer, Z_2.f a descriptor's hash code.
package vg

import kotlinx.serialization.descriptors.SerialDescriptor

class W_2

object Z_2 {
    @JvmStatic
    fun f(descriptor: tg.g_2, typeParameters: Array<SerialDescriptor>): Int =
        31 * descriptor.a.hashCode() + typeParameters.contentHashCode()
}
