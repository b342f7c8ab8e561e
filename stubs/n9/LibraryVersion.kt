// Stand-in for the Firebase library-version types (app.user.AppUtils): a_2 a name and version,
// d_2 a version read from the context.
package n9

class a_2(@JvmField val name: String?, @JvmField val version: String?)

fun interface d_2 {
    fun a(context: Any?): String

    fun c(context: Any?): String = a(context)
}
