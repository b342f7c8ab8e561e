// Stand-in for Play services' task helpers (a callable that starts a task, a continuation that
// completes a source), as app.async.DispatchTask type 6 runs them.
package taskutil

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

fun interface TaskCallable {
    fun call(): Any?
}

class ContinuationBridge(private val kind: Int, private val source: TaskCompletionSource<Any?>) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        source.setResult(task.result)
        return null
    }
}
