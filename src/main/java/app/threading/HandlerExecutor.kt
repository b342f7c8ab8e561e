package app.threading

import android.os.Handler
import android.os.Looper

import scheduling.TaskScheduler

/**
 * Schedules tasks on [handler]; an undelayed task runs at once when called on the handler's looper.
 */
open class HandlerExecutor(
    @JvmField val handler: Handler
) : TaskScheduler() {

    /**
     * A positive delay is always posted, even when called on the handler's looper.
     */
    final override fun execute(task: Runnable, delay: Long) {
        if (delay > 0) {
            handler.postDelayed(task, delay)
            return
        }

        // On the handler's own looper the task runs inline; from other threads it is queued.
        if (Looper.myLooper() == handler.looper) task.run() else handler.post(task)
    }

    final override fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }

}
