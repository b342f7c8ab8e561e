// Stand-in for an ad SDK's thread helpers (post to the main thread, deliver a value with a task)
// and its task callback, as app.ui2.WrapperHolder calls them.
package tasks

import android.os.Handler
import android.os.Looper

object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}

object Tasks {
    /** Runs [task] on the main thread for [value]. */
    @JvmStatic
    fun deliver(value: Any?, task: Runnable) {
        MainThread.post(task)
    }
}

interface TaskCallback {
    fun execute(completion: Any?)

    fun reset()
}
