// Stand-in for the Moloco SDK's public ad info (app.dispatch3.CallbackDispatcher kind 19, which the
// app never creates): the ad unit it was shown for.
package com.moloco.sdk.publisher

class MolocoAd(@JvmField val adUnitId: String?)

fun createAdInfo(adUnitId: String?): MolocoAd = MolocoAd(adUnitId)
