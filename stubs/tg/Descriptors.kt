// Stand-ins for obfuscated kotlinx.serialization descriptor-builder internals that the merged
// WidgetUpdateHandler's serializer kinds (6, 7, 9, 11) and LazyProvider's (3, 4, else) name; only
// the serialization SDK code constructs those kinds. a_2 is the class-descriptor builder
// (annotations b, element a(...)), h_2.b a serial kind.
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

/** b: the open polymorphic kind (LazyProvider kind 3). */
object c_2 {
    @JvmField
    val b: Any = kotlinx.serialization.descriptors.PolymorphicKind.OPEN
}

/** e: the object kind (LazyProvider's last kind, kotlin.Unit's descriptor). */
object i_2 {
    @JvmField
    val e: Any = kotlinx.serialization.descriptors.StructureKind.OBJECT
}

/** A descriptor that carries the class it was made for (LazyProvider kind 3). */
class b_2(original: SerialDescriptor, @JvmField val kClass: kotlin.reflect.KClass<*>) : SerialDescriptor by original

/** A generated class descriptor: its name a and type parameters' descriptors k (LazyProvider kind 4). */
open class g_2(@JvmField val a: String, @JvmField val k: Array<SerialDescriptor>)
