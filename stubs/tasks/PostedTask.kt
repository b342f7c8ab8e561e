// Stand-in for Fetch2's posted callback task (app.compat.TaskRunner mode 2 posts the removed
// downloads to its callback); it does nothing.
package tasks

class PostedTask(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {}
}
