// Stand-in for a mediation network's params in the BidMachine ad SDK, as the merged
// ItemUnlockListener (its network config kind) reads them.
package io.bidmachine

/** A network's params and its mediation configs, by ad format (remote name). */
interface NetworkConfigParams {
    fun getFromNetworkParams(key: String): String?

    fun obtainNetworkParams(): MutableMap<String, String>

    fun removeFromNetworkParams(key: String): String?

    fun obtainNetworkMediationConfigs(vararg keys: String): MutableMap<String, MutableList<Any>>?

    fun obtainNetworkMediationConfigs(vararg formats: AdsFormat): MutableMap<AdsFormat, MutableList<Any>>?
}
