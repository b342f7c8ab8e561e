// Stand-ins for obfuscated kotlinx.serialization built-in serializers that WidgetUpdateHandler's
// serializer kinds name: o0_2.b the String serializer's descriptor, p0_2 the Triple serializer;
// and those of app.util3.AppUtils (o0_2.a, V_2, C_2).
package vg

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object o0_2 {
    @JvmField
    val b: SerialDescriptor = String.serializer().descriptor

    /** The String serializer. */
    @JvmField
    val a: KSerializer<String> = String.serializer()
}

/** The nullable wrapper of a serializer (app.util3.AppUtils.nullableSerializer). */
class V_2(serializer: KSerializer<*>) : KSerializer<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val nullable = (serializer as KSerializer<Any>).nullable

    override val descriptor: SerialDescriptor get() = nullable.descriptor

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Any?) = nullable.serialize(encoder, value)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Any? = nullable.deserialize(decoder)
}

/** A map serializer's parts (app.util3.AppUtils.wrapSerializer): key and value serializers, kind. */
class C_2(@JvmField val keySerializer: KSerializer<*>, @JvmField val valueSerializer: KSerializer<*>, @JvmField val kind: Int)

open class p0_2(@JvmField val a: KSerializer<*>, @JvmField val b: KSerializer<*>, @JvmField val c: KSerializer<*>)
