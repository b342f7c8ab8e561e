// Stand-in for Fetch2's logger (app.compat.TaskRunner mode 2): it writes to Logcat.
package logging

import android.util.Log

class FetchLogger {
    fun debug(message: String) {
        Log.d("Fetch", message)
    }

    fun error(message: String, error: Throwable) {
        Log.e("Fetch", message, error)
    }
}
