package utils

import android.content.Context

/** The control center's settings, kept in ad_mediation_prefs like the app's other flags. */
object PrefStore {
    @JvmField
    val prefs: PrefStore = this

    @JvmField
    val instance: PrefStore = this

    private fun of(context: Context) = context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = of(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean =
        of(context).getBoolean(key, defaultValue)

    /** Marks a one-time flag (a guide shown once) as done. */
    @JvmStatic
    fun setFlag(context: Context, key: String) = putBoolean(context, key, true)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = of(context).edit().putString(key, value).apply()

    @JvmStatic
    fun getString(context: Context, key: String): String? = of(context).getString(key, null)

    @JvmStatic
    fun readString(context: Context, key: String): String? = getString(context, key)
}
