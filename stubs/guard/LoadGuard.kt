// Stand-in for a media loader's consistency flag and its lock, as app.util2.ListenerAdapter reads them.
package guard

object LoadGuard {
    @JvmField
    val lock = Any()

    @JvmField
    var isConsistent = true
}
