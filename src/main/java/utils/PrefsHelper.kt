package utils

import android.content.Context

/** One-time flags of the app, kept in ad_mediation_prefs. */
object PrefsHelper {
    @JvmStatic
    fun getFlag(context: Context, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    /** Records that the one-time screen [key] was shown. */
    @JvmStatic
    fun markShown(context: Context, key: String) {
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }
}
