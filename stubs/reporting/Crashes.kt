// Stand-in for a crash reporter, as app.async.DispatchTask records an ad's failure: it logs it.
package reporting

object Crashes {
    @JvmStatic
    fun record(throwable: Throwable) {
        android.util.Log.w("Crashes", throwable)
    }
}

/** A crash report built from a message (app.compat.TaskRunner mode 2 records a Fetch2 failure); it logs it. */
class Reporter private constructor(private val message: String?) {
    fun record(throwable: Throwable) {
        android.util.Log.w("Reporter", message, throwable)
    }

    companion object {
        @JvmStatic
        fun forMessage(message: String?) = Reporter(message)
    }
}
