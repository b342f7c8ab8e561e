// Stand-in for the Moloco SDK's ad player controls (app.dispatch3.CallbackDispatcher kind 20): mute,
// replay, skip and seek.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface s_2 {
    fun a(muted: Boolean)
    fun a()
    fun b()
    fun a(position: Int)
}
