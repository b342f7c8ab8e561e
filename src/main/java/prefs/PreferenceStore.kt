package prefs

import android.content.Context
import android.content.SharedPreferences
import appcontext.ContextHolder

/** Writes to a named preferences file through the held context (the path taken below API 26). */
object PreferenceStore {
    @JvmStatic
    fun getPreferences(name: String): SharedPreferences =
        ContextHolder.contextRef!!.get()!!.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun putFloat(key: String?, value: Float, prefs: SharedPreferences) {
        prefs.edit().putFloat(key, value).commit()
    }

    @JvmStatic
    fun putInt(value: Int, name: String, key: String?) {
        getPreferences(name).edit().putInt(key, value).commit()
    }

    /** The same write, as DispatchClickListener names it. */
    @JvmStatic
    fun putPref(name: String, key: String?, value: String?) = putString(name, key, value)

    @JvmStatic
    fun putString(name: String, key: String?, value: String?) {
        getPreferences(name).edit().putString(key, value).commit()
    }

    @JvmStatic
    fun put(key: String?, value: Boolean, prefs: SharedPreferences) {
        prefs.edit().putBoolean(key, value).commit()
    }

    /** Writes [value] to the app's ad_mediation_prefs, where the weather widgets read the location. */
    @JvmStatic
    fun putPrefFloat(context: Context, key: String?, value: Float) {
        context.applicationContext.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putFloat(key, value).apply()
    }
}
