// Stand-in for the Kotlin runtime's addSuppressed fallback (app.user.AppUtils.addSuppressedCompat):
// none is needed on the JVMs the app runs on.
package Mf

object a_2 {
    @JvmField
    val a: ((Throwable, Throwable) -> Unit)? = null
}
