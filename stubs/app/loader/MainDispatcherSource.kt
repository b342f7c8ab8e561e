// Stand-in for kotlinx.coroutines' main dispatcher loader that app.icons.DispatcherFactory (merged
// coroutine dispatcher suppliers of a library; nothing in the app asks them) reads.
package app.loader

import kotlinx.coroutines.Dispatchers

object MainDispatcherSource {
    val dispatcher: Any get() = Dispatchers.Main
}
