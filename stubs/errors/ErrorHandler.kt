// Stand-in for an SDK's error sink, which app.tasks2.SwitchRunnable kinds 10 and 28 hand a
// failed job's Throwable to: it is printed.
package errors

object ErrorHandler {
    @JvmStatic
    fun handle(error: Throwable) {
        error.printStackTrace()
    }
}
