// Stand-in for an SDK's one-at-a-time gate (dispatch.TaskRunner type 11 clears it, then runs the action).
package app.task

import java.util.concurrent.atomic.AtomicBoolean

class TaskGate {
    @JvmField val busy = AtomicBoolean()
}
