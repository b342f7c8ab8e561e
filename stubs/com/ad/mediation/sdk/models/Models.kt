// Stand-in for the ad mediation SDK's models (com.ad.mediation.sdk.models): which network and
// format a placement's ad comes from, and the loader's state.
package com.ad.mediation.sdk.models

enum class AdType { AD_ADMOB_NATIVE, AD_MAX_NATIVE, AD_MAX_BANNER }

enum class AdStatus { NULL, Loading, Loaded, Failed }

/** One ad source of a placement: the network's unit id and the kind of ad it serves. */
class AdMediationAdInfo(@JvmField val id: String, @JvmField val adType: AdType)

/** A placement's remote settings; reset() drops what was read so it is read again. */
class AdMediationConfig {
    @JvmField var btnBottom = true
    @JvmField var refreshInterval = 20
    fun reset() {}
}
