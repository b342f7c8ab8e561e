// Stand-in for WorkManager's internals kept under these names: its processor (told when a work
// ran), a worker's wrapper and its result future (dispatch.TaskRunner types 21 and 22). Nothing in
// the app runs WorkManager.
package app.work

import app.work.futures.SettableResult
import app.work.model.WorkId

interface WorkProcessor {
    fun onExecuted(id: WorkId, needsReschedule: Boolean)
}

class WorkWrapper {
    @JvmField val future = SettableResult()
}
