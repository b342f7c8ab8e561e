// Stand-in for a media player's listener event (We.b_2: one call on each listener).
package We

fun interface b_2<T> {
    fun invoke(listener: T)
}
