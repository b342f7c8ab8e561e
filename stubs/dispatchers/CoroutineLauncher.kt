// Stand-in for Firebase's executor-to-dispatcher helper (see stubs/components); it hands the
// executor to kotlinx.coroutines.
package dispatchers

import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

object CoroutineLauncher {
    fun asDispatcher(executor: Executor): Any = executor.asCoroutineDispatcher()
}
