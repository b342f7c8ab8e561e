// Stand-in for kotlinx.coroutines' handler dispatcher with its immediate twin (secondary), which
// app.icons.DispatcherFactory kind 1 reads (see stubs/app/loader).
package app.handler

import kotlinx.coroutines.Dispatchers

class DispatcherHolder {
    val secondary: Any get() = Dispatchers.Main.immediate
}
