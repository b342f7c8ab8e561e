// Stand-in for androidx.core's activity recreator's two posted steps (an R8-merged runnable of
// two values), as app.tasks2.SwitchRunnable kind 11 posts them: 18 hands the relaunched token to
// the lifecycle watch, 19 unregisters the watch from the application.
package runnables

import android.app.Application

class PairedRunnable(private val kind: Int, private val first: Any, private val second: Any) : Runnable {
    override fun run() {
        if (kind == 18) {
            (first as X0.e_2).token = second
        } else {
            (first as Application).unregisterActivityLifecycleCallbacks(second as X0.e_2)
        }
    }
}
