// Stand-in for BidMachine's renderer warm-up (its coroutine scope and the task that dispatch.TaskRunner
// type 1 launches in it); the task does nothing.
package app.renderer

import app.coroutine.SuspendJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object RendererHolder {
    @JvmField val scope = CoroutineScope(Dispatchers.Default)
}

class RendererTask(private val kind: Int, private val argument: Any?) : SuspendJob {
    override suspend fun execute() {}
}
