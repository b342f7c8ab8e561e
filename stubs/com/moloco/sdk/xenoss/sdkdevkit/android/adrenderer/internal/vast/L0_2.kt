// Stand-in for the Moloco SDK's VAST tracker factory (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

object L0_2 {
    @JvmStatic
    fun a(): Any = Any()
}
