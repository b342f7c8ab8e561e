/*
 * Builds a coroutine dispatcher for the dependency container from one of four qualified Executor
 * bindings, chosen by index. Each of the four shared instances fixes an index that selects the
 * blocking, lightweight, background or serial executor. create looks that Executor up in the
 * container and wraps it with CoroutineLauncher.asDispatcher, so the container must already be
 * able to supply it.
 */
package di.executors

import components.ComponentFactory
import components.Qualified
import containers.Container
import dispatchers.CoroutineLauncher
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.SerialQualifier
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val index: Int) : ComponentFactory {
    override fun create(container: Container): Any {
        // Index 3, and any other value outside 0 to 2, falls through to the serial executor.
        when (index) {
            0 -> {
                // The cast throws ClassCastException if the qualified binding returns something
                // other than an Executor.
                return CoroutineLauncher.asDispatcher(
                    container.get(
                        Qualified(
                            BlockingQualifier::class.java,
                            Executor::class.java
                        )
                    ) as Executor
                )
            }

            1 -> {
                return CoroutineLauncher.asDispatcher(
                    container.get(
                        Qualified(
                            LightweightQualifier::class.java,
                            Executor::class.java
                        )
                    ) as Executor
                )
            }

            2 -> {
                return CoroutineLauncher.asDispatcher(
                    container.get(
                        Qualified(
                            BackgroundQualifier::class.java,
                            Executor::class.java
                        )
                    ) as Executor
                )
            }

            else -> {
                return CoroutineLauncher.asDispatcher(
                    container.get(
                        Qualified(
                            SerialQualifier::class.java,
                            Executor::class.java
                        )
                    ) as Executor
                )
            }
        }
    }

    companion object {
        /**
         * create keeps no state, so one instance for each qualifier can serve every request.
         */
        @JvmField
        val BLOCKING_INSTANCE = ExecutorProvider(0)
        @JvmField
        val LIGHTWEIGHT_INSTANCE = ExecutorProvider(1)
        @JvmField
        val BACKGROUND_INSTANCE = ExecutorProvider(2)
        @JvmField
        val SERIAL_INSTANCE = ExecutorProvider(3)
    }
}
