// Stand-in for an SDK's serial executor kept under this name: dispatch.TaskRunner type 3 runs one of
// its tasks, then asks it for the next.
package app.dialog

interface DialogButtonListener {
    fun scheduleNext()
}
