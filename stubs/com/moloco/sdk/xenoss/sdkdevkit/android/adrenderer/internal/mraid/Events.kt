// Stand-ins for the Moloco SDK's MRAID event types, DispatchFunction kind 21: u_2 the event kinds,
// r_2 the suspend block that reports one event of a controller.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.N0_2
import kotlinx.coroutines.CoroutineScope

enum class u_2 { ClickThrough }

class r_2(
    @JvmField val controller: N0_2.Controller,
    @JvmField val event: u_2,
    @JvmField val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
