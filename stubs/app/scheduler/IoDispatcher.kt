// Stand-in for kotlinx.coroutines' IO dispatcher that app.icons.DispatcherFactory reads.
package app.scheduler

import kotlinx.coroutines.Dispatchers

object IoDispatcher {
    val instance: Any get() = Dispatchers.IO
}
