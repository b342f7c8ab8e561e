// Stand-in for the Moloco SDK's VAST creatives (utils.AppUtils.createVastAdRenderer): each holds
// its renderer; r_2 is the rendered ad (creatives and tracking).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import tracking.AdTrackingInfo

open class E_2(@JvmField val renderer: Any)

class A_2(renderer: Any) : E_2(renderer)

class B_2(renderer: Any) : E_2(renderer)

class C_2(renderer: Any) : E_2(renderer)

class r_2(@JvmField val creatives: List<E_2>, @JvmField val trackingInfo: AdTrackingInfo)
