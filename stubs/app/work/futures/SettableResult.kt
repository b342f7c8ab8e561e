// Stand-in for WorkManager's futures (a settable future, its value and the mark of a cancelled
// one), as dispatch.TaskRunner type 22 reads them.
package app.work.futures

open class BaseFuture {
    @Volatile
    @JvmField
    var value: Any? = null

    open fun cancel(mayInterrupt: Boolean): Boolean {
        value = Cancellation(mayInterrupt)
        return true
    }
}

class SettableResult : BaseFuture()

class Cancellation(@JvmField val interrupted: Boolean)
