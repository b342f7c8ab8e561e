// Stand-in for WorkManager's CoroutineWorker (WorkManager is not a dependency: the app schedules
// no work): its job and the cancel step that app.tasks2.SwitchRunnable kind 23 runs when the
// worker's result is cancelled.
package androidx.work

import kotlinx.coroutines.Job

abstract class CoroutineWorker {
    @JvmField
    val job = Job()

    companion object {
        @JvmStatic
        fun a(worker: CoroutineWorker) {
            worker.job.cancel()
        }
    }
}
