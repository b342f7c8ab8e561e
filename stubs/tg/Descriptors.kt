// Stand-ins for obfuscated kotlinx.serialization descriptor-builder internals that the merged
// WidgetUpdateHandler's serializer kinds (6, 7, 9, 11) name; only the serialization SDK code
// constructs those kinds. a_2 is the class-descriptor builder (annotations b, element a(...)),
// h_2.b a serial kind.
package tg

import kotlinx.serialization.descriptors.SerialDescriptor

open class a_2 {
    @JvmField
    var b: Any? = null

    @JvmField
    val elements = ArrayList<Pair<String, SerialDescriptor>>()

    companion object {
        @JvmStatic
        fun a(builder: a_2, name: String, descriptor: SerialDescriptor) {
            builder.elements.add(name to descriptor)
        }
    }
}

object h_2 {
    @JvmField
    val b: Any = "CONTEXTUAL"

    @JvmField
    val c: Any = kotlinx.serialization.descriptors.SerialKind.ENUM
}
