/*
 * Supplies a dispatcher chosen by kind: 0 comes from DispatcherRegistry, 1 gives I/O, 2 gives
 * main, and any other value gives the secondary dispatcher, each taken from DispatcherFactory's
 * shared instances.
 */
package app.icons

import app.dispatch.DispatcherRegistry
import app.functions.Supplier
import kotlin.jvm.internal.Lambda

class ScopeProvider(val owner: ScopeHolder, val kind: Int) : Lambda<Any>(0), Supplier<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> DispatcherRegistry.defaultDispatcher
            1 -> DispatcherFactory.ioDispatcher.invoke()
            2 -> DispatcherFactory.mainDispatcher.invoke()
            else -> DispatcherFactory.secondaryDispatcher.invoke()
        }
    }
}
