// Placeholder for src/main/java/dispatch/TaskRunner.kt, built only while that file is left out:
// app.ui2.WrapperHolder posts one (type 5, an SDK-only result path).
package dispatch

class TaskRunner(val type: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {}
}
