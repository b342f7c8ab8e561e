// Stand-in for the Moloco SDK's rewarded-ad internals (app.dispatch3.CallbackDispatcher kind 19):
// the shown ad's unit (d_2.b) and the publisher's rewarded listener (e_2).
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

class d_2(@JvmField val b: String?)

interface e_2 {
    fun onRewardedVideoCompleted(ad: MolocoAd)
}
