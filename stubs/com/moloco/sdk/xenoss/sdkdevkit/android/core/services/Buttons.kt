// Stand-in for the Moloco SDK's rendered-button tracking data (app.util3.AppUtils.ButtonTracker):
// the button's type (c_2), its position (g_2), size (h_2) and the three together (d_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

class c_2(@JvmField val name: String)

class g_2(@JvmField val x: Float, @JvmField val y: Float)

class h_2(@JvmField val width: Float, @JvmField val height: Float)

class d_2(@JvmField val type: c_2, @JvmField val position: g_2, @JvmField val size: h_2) {
    /** The button's type under the SDK's own name (app.dispatch3.CallbackDispatcher kind 22). */
    val a: c_2 get() = type
}
