// Stand-in for the Kotlin runtime's platform version (app.user.AppUtils.addSuppressedCompat):
// the Java feature version of this JVM.
package Nf

object a_2 {
    @JvmField
    val a: Int? = System.getProperty("java.specification.version")?.removePrefix("1.")?.toIntOrNull()
}
