// Stand-in for the ad SDK's task helpers: its log, its main-thread handler and a completion listener.
package tasks

import android.os.Handler
import android.os.Looper
import android.util.Log

object Logger2 {
    fun log(message: Any?) {
        Log.d("Logger2", message.toString())
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logError(error: Throwable) {
        Log.w("Logger2", error)
    }
}

object UiHandler {
    val handler by lazy { Handler(Looper.getMainLooper()) }
}

interface TaskListener {
    fun onComplete()
}
