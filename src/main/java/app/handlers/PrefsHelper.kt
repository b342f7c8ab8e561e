package app.handlers

import android.content.Context
import android.content.SharedPreferences

/** A settings file of the live wallpaper; [prefs] is "liveWallpaper", which LiveWallpaperManager writes and the engine reads. */
class PrefsHelper private constructor(private val name: String) {
    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String): Boolean = getPreferences(context).getBoolean(key, false)

    fun getString(context: Context, key: String): String? = getPreferences(context).getString(key, null)

    companion object {
        @JvmField
        val prefs = PrefsHelper("liveWallpaper")
    }
}
