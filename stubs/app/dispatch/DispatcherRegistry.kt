// Stand-in for kotlinx.coroutines' default dispatcher that app.icons.ScopeProvider kind 0 reads.
package app.dispatch

import kotlinx.coroutines.Dispatchers

object DispatcherRegistry {
    val defaultDispatcher: Any get() = Dispatchers.Default
}
