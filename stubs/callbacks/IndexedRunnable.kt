// Stand-in for a media library's small runnables (app.async.DispatchTask type 21): one by index, one pending.
package callbacks

class IndexedRunnable(@JvmField val index: Int) : Runnable {
    override fun run() {}
}

class PendingRunnable(private val action: Runnable?) : Runnable {
    override fun run() {
        action?.run()
    }
}
