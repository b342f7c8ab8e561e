// Stand-in for the shrunk Compose runtime classes that app.user.AppUtils drives by hand in its
// precompiled composables (an ad SDK's AndroidView host and text button): o_2 the composer, p_2
// its static helpers, k.a the empty-slot marker. Nothing of it composes: the composer answers
// "skip" and "not inserting", and stores the slots it is given.
package N

class o_2 {
    /** The applier. */
    @JvmField
    var a: Any? = null

    /** The composite key of the current group. */
    @JvmField
    var P: Any = 0

    /** Whether a node is being inserted. */
    @JvmField
    var O_3: Boolean = false

    @JvmField
    var q: Boolean = false

    private val slots = ArrayDeque<Any?>()

    /** A recompose scope; d is its restart block. */
    class Scope {
        @JvmField
        var d: Any? = null
    }

    fun L(key: Int) {}
    fun K(key: Int) {}
    fun I() {}
    fun q() {}
    fun G() {}
    fun X() {}
    fun H(key: Int, objectKey: Any?, kind: Int, data: Any?) {}
    fun p(isNode: Boolean) {}
    fun k(factory: Any?) {}

    /** Whether the value differs from the remembered one (the caller then records it). */
    fun e(value: Any?): Boolean = true
    fun d(value: Long): Boolean = true
    fun f(value: Boolean): Boolean = true

    /** Whether the group may be skipped. */
    fun w(): Boolean = false
    fun v(): Boolean = true

    /** A composition local's current value. */
    fun i(local: Any?): Any? = null

    /** The next remembered slot, or the empty marker. */
    fun D(): Any? = slots.removeFirstOrNull() ?: k.a

    /** Remembers a slot. */
    fun U(value: Any?) {
        slots.addLast(value)
    }

    /** Ends the restart group; its scope, if any. */
    fun r(): Scope? = null
}

object k {
    @JvmField
    val a: Any = Any()
}

object p_2 {
    /** The current composition context. */
    @JvmStatic
    fun F(composer: o_2): Any? = null

    /** Reports an invalid applier. */
    @JvmStatic
    fun A() {}

    /** Sets a node property through its setter. */
    @JvmStatic
    fun K(composer: o_2, setter: Any?, value: Any?) {}

    /** Registers a saveable provider. */
    @JvmStatic
    fun c(registry: Any?, key: String, provider: Any?, composer: o_2) {}
}
