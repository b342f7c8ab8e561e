// Stand-ins for an ad SDK's loaded rewarded ad and the holder of its reward listener, as
// app.ads3.BridgeAdapter's cache and reward kinds use them; only that SDK builds them.
package rewarded

open class RewardedAd

class RewardedAdHolder(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onUserEarnedReward()
    }
}
