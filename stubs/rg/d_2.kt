// Stand-in for the obfuscated kotlinx.serialization polymorphic serializer (its base class a),
// named by WidgetUpdateHandler kind 7, which only the serialization SDK constructs.
package rg

import kotlin.reflect.KClass

open class d_2<T : Any>(@JvmField val a: KClass<T>)
