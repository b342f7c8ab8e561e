// Stand-in for AppLovin MAX's ad model and listeners (com.applovin.mediation): the ads of the
// stand-in MAX SDK carry no creative; revenue is what an impression that earned nothing reports.
package com.applovin.mediation

class MaxAdFormat private constructor(val label: String, val displayName: String) {
    override fun toString(): String = label

    companion object {
        @JvmField val BANNER = MaxAdFormat("BANNER", "Banner")
        @JvmField val MREC = MaxAdFormat("MREC", "MREC")
        @JvmField val NATIVE = MaxAdFormat("NATIVE", "Native")
        @JvmField val INTERSTITIAL = MaxAdFormat("INTER", "Interstitial")
        @JvmField val REWARDED = MaxAdFormat("REWARDED", "Rewarded")
    }
}

interface MaxAd {
    val adUnitId: String
    val format: MaxAdFormat
    val networkName: String
    val revenue: Double
}

/** An ad of the stand-in SDK: no network served it, so it earned nothing. */
class StandInMaxAd(override val adUnitId: String, override val format: MaxAdFormat) : MaxAd {
    override val networkName: String get() = "AppLovin"
    override val revenue: Double get() = 0.0
    override fun toString(): String = "MaxAd($adUnitId, ${format.label})"
}

class MaxError(val code: Int, val message: String)

class MaxReward(val label: String, val amount: Int)

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}
