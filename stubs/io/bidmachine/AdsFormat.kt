// Stand-in for BidMachine's ad formats (the keys of adloader.AdStore, app.async.DispatchTask type 24;
// ItemUnlockListener maps the remote names back).
package io.bidmachine

enum class AdsFormat(val remoteName: String) {
    Banner("banner"),
    Interstitial("interstitial"),
    Rewarded("rewarded"),
    Native("native");

    companion object {
        @JvmStatic
        fun byRemoteName(name: String?): AdsFormat? = values().firstOrNull { it.remoteName == name }
    }
}
