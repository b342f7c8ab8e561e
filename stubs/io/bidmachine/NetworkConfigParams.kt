// Stand-in for the BidMachine ad SDK's ad formats and a mediation network's params, as the merged
// ItemUnlockListener (its network config kind) reads them.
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

/** A network's params and its mediation configs, by ad format (remote name). */
interface NetworkConfigParams {
    fun getFromNetworkParams(key: String): String?

    fun obtainNetworkParams(): MutableMap<String, String>

    fun removeFromNetworkParams(key: String): String?

    fun obtainNetworkMediationConfigs(vararg keys: String): MutableMap<String, MutableList<Any>>?

    fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): MutableMap<AdsFormat, MutableList<Any>>?
}
