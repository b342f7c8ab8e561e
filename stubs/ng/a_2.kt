// Stand-in for a coroutines bridge's direct executor (app.util3.AppUtils.awaitTask).
package ng

import java.util.concurrent.Executor

object a_2 {
    @JvmField
    val a: Executor = Executor { it.run() }
}
