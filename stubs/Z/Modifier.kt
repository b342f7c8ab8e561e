// Stand-in for the shrunk Compose modifier (k, with e: then) and its empty instance (i_2.a), as
// app.user.AppUtils's precompiled composables use them.
package Z

open class k {
    fun e(other: k): k = other
}

object i_2 {
    @JvmField
    val a: k = k()
}
