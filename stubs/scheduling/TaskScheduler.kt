// Stand-in for a library's task scheduler base (a delayed-executor abstraction) that
// app.threading.HandlerExecutor extends; nothing in the app builds one.
package scheduling

abstract class TaskScheduler {
    abstract fun execute(task: Runnable, delay: Long)

    abstract fun cancel(task: Runnable)
}
