// Stand-in for the obfuscated holder of the Ktor client's logger (kept under this name in the
// app's package by the shrinker), which WidgetUpdateHandler's engine-job kinds log to.
package app.net.body

import android.util.Log

object BillViewModel {
    @JvmField
    val logger = Logger()

    class Logger {
        fun m(message: String) {
            Log.d("HttpClient", message)
        }
    }
}
