// Stand-in for a crash reporter, as app.async.DispatchTask records an ad's failure: it logs it.
package reporting

object Crashes {
    @JvmStatic
    fun record(throwable: Throwable) {
        android.util.Log.w("Crashes", throwable)
    }
}
