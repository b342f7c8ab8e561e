// Stand-in: the app keeps a seven-slot view holder under this name in AppCompat's package; it
// only holds what its callers put in (by constructor or by field).
package androidx.appcompat.widget

class J1_2(
    @JvmField var a: Any? = null,
    @JvmField var b: Any? = null,
    @JvmField var c: Any? = null,
    @JvmField var d: Any? = null,
    @JvmField var e: Any? = null,
    @JvmField var f: Any? = null,
    @JvmField var g: Any? = null,
) {
    /** As BidMachine's response manager (app.util2.ListenerAdapter): the pending request in c, taken. */
    fun o(): Any? = c.also { c = null }

    /** Ends the request round: no request is pending. */
    fun j() {
        c = null
    }
}
