// Stand-in for the shrunk Kotlin function type that app.ui2.WrapperHolder.resolveSize calls.
package app.dispatch

fun interface ActivityObserver {
    fun invoke(arg: Int): Any
}
