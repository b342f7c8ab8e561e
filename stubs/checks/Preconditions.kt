// Stand-in for a media library's state check, as app.util2.ListenerAdapter calls it.
package checks

object Preconditions {
    @JvmStatic
    fun <T> checkStateNotNull(value: T?): T = value ?: throw IllegalStateException()
}
