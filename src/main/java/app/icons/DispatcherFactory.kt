/*
 * Supplies one of three dispatchers chosen by kind: 0 gives MainDispatcherSource.dispatcher, 1
 * gives that dispatcher's secondary field, and any other value gives IoDispatcher.instance. The
 * companion holds one shared zero-arity instance per kind.
 */
package app.icons

import app.functions.Supplier
import app.handler.DispatcherHolder
import app.loader.MainDispatcherSource
import app.scheduler.IoDispatcher
import kotlin.jvm.internal.Lambda

class DispatcherFactory(arity: Int, val kind: Int) : Lambda<Any>(arity), Supplier<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> MainDispatcherSource.dispatcher
            // The cast throws ClassCastException if the main dispatcher is not a DispatcherHolder.
            1 -> (MainDispatcherSource.dispatcher as DispatcherHolder).secondary
            else -> IoDispatcher.instance
        }
    }

    companion object {
        @JvmField
        val mainDispatcher = DispatcherFactory(0, 0)

        @JvmField
        val secondaryDispatcher = DispatcherFactory(0, 1)

        @JvmField
        val ioDispatcher = DispatcherFactory(0, 2)
    }
}
