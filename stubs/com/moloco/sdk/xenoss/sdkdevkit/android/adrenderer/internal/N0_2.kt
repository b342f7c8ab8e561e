// Stand-in for the Moloco SDK's MRAID ad (internal.N0_2), DispatchFunction kind 21: e its
// controller (b its scope, d its click handler).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.CoroutineScope

class N0_2(@JvmField val e: Controller) {
    class Controller(@JvmField val b: CoroutineScope, @JvmField val d: ClickHandler?)

    fun interface ClickHandler {
        fun a(url: String)
    }
}
