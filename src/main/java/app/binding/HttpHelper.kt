package app.binding

object HttpHelper {
    /** The preference key that counts a placement's interstitial requests since its last show. */
    @JvmStatic
    fun getCountKey(key: String?): String? = if (key.isNullOrEmpty()) null else "PREF_KEY_AD_INTER_COUNT_$key"
}
