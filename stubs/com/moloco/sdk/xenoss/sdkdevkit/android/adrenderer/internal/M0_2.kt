// Stand-in for the Moloco SDK's full-screen ad (internal.M0_2) whose show listener DispatchFunction
// kind 20 tells of an error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class M0_2 {
    @JvmField
    var adShowListener: ShowListener? = null

    fun interface ShowListener {
        fun a(error: Any?)
    }
}
