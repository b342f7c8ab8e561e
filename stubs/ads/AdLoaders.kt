// Stand-in for the ad mediation library's format loaders (banner, interstitial, native,
// rewarded), as app.tasks2.SwitchRunnable kinds 24 to 27 reload them after a failed load. The
// app's ad layer doesn't use them; a load here serves no ad.
package ads

open class BannerAdLoader(@JvmField val tag: String = "BannerAdLoader") {
    fun load() {}
}

open class InterstitialAdLoader(@JvmField val tag: String = "InterstitialAdLoader") {
    fun load() {}
}

open class NativeAdLoader {
    /** The reload posted after a failed load. */
    @JvmField
    var pendingReload: Runnable? = null

    fun load() {}
}

open class RewardedAdLoader(@JvmField val tag: String = "RewardedAdLoader") {
    fun load() {}
}
