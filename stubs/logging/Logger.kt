// Stand-in for an SDK's logger, as app.async.DispatchTask calls it.
package logging

object Logger {
    @JvmStatic
    fun log(message: String) {
        android.util.Log.d("Logger", message)
    }
}
