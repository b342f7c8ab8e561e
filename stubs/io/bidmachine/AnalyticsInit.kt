// Stand-ins for BidMachine's SDK internals that ConsentAndAdCallbacks' init kind runs:
// Executable (its callback type), P_2 (turns monitor and reader configs into lists) and the
// analytics configurator (X_2's p). Only the SDK makes that kind; nothing here runs.
package io.bidmachine

import android.content.Context
import io.bidmachine.protobuf.InitResponse

fun interface Executable {
    fun execute(obj: Any?)
}

object P_2 {
    @JvmStatic
    fun a(list: List<*>): ArrayList<Any?> = ArrayList(list)

    @JvmStatic
    fun b(list: List<*>): ArrayList<Any?> = ArrayList(list)
}

class AnalyticsConfigurator {
    fun configure(context: Context, response: InitResponse) {}
}
