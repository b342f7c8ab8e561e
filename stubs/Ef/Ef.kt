// Stand-ins for obfuscated Kotlin collection helpers that WidgetUpdateHandler's serializer kinds
// name: y_2.a the empty list, p_2.V0 the first element of a list.
package Ef

object y_2 {
    @JvmField
    val a: List<Any?> = emptyList()
}

object p_2 {
    @JvmStatic
    fun V0(list: Any?): Any? = (list as? List<*>)?.firstOrNull()

    /** The single element of a list, or null. */
    @JvmStatic
    fun e1(list: Any?): Any? = (list as? List<*>)?.singleOrNull()
}

/** The empty map. */
object z_2 {
    @JvmField
    val a: Map<Any, Any> = emptyMap()
}
