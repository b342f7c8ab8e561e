// Stand-in for the Moloco SDK's VAST error reporter (vast.D_2.a), DispatchFunction kind 18: hands
// the errors to the sink.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

object D_2 {
    @JvmStatic
    fun a(errors: List<*>, sink: com.moloco.sdk.common_adapter_internal.a_2) {
        sink.a(errors)
    }
}
