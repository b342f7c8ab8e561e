// Stand-in for an SDK's background scheduler (submit a task, hand a callback its completion), as
// app.ui2.WrapperHolder calls it.
package scheduling

import java.util.concurrent.Executors

object Scheduler {
    private val executor by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun submit(task: Runnable) {
        executor.execute(task)
    }

    /** Runs [completion] in the background when it is a task. */
    @JvmStatic
    fun dispatch(callback: Any, completion: Any?) {
        (completion as? Runnable)?.let(::submit)
    }
}
