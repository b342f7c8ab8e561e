// Stand-in for an SDK's UI-thread runner, as app.ui2.WrapperHolder calls it.
package threads

object UiTasks {
    @JvmStatic
    fun run(task: Runnable) {
        tasks.MainThread.post(task)
    }
}
