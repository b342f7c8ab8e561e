// Stand-in for the Moloco SDK's show listeners and its error type (MolocoAd: MolocoAd.kt), as app.util2.ListenerAdapter forwards them.
package com.moloco.sdk.publisher

class MolocoAdError(@JvmField val description: String? = null)

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)

    fun onAdShowFailed(molocoAdError: MolocoAdError)

    fun onAdClicked(molocoAd: MolocoAd)

    fun onAdHidden(molocoAd: MolocoAd)
}

interface InterstitialAdShowListener : AdShowListener
