// Stand-in for BidMachine's analytics module; nothing is sent.
package io.bidmachine.analytics

import android.content.Context
import com.explorestack.protobuf.Struct

class AnalyticsConfig(val sessionId: String, val monitors: List<*>, val readers: List<*>, val key: String, val extras: Struct)

object BidMachineAnalytics {
    @JvmStatic
    fun configure(context: Context, config: AnalyticsConfig) {}
}
