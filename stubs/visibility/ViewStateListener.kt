// Stand-in for an SDK's view-state listener, as app.util2.ListenerAdapter.hideAndNotify tells it.
package visibility

fun interface ViewStateListener {
    fun onStateChanged(state: Int)
}
