// Stand-in for the ad mediation SDK's waterfall cache, under the name the ads debug row
// (ItemBinder's AD_INFO_ITEM) reads it: the cache key built from a waterfall key, and the entries
// cached under the waterfall keys (none are loaded here).
package app.ads4

class Ads4 private constructor() {
    val cache = HashMap<String, Any?>()

    fun buildKey(waterfallKey: String): String = "waterfall_$waterfallKey"

    companion object {
        private val instance = Ads4()

        @JvmStatic
        fun getInstance(): Ads4 = instance
    }
}
