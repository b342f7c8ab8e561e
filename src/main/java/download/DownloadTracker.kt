package download

import android.content.Context
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication

/** The DIY designs saved on this device, newest first (PREF_KEY_DIY_CONTROL_KEYS). */
object DownloadTracker {
    private const val KEY = "PREF_KEY_DIY_CONTROL_KEYS"

    private fun prefs() = (appcontext.ContextHolder.contextRef?.get() ?: ThemeApplication.instance!!)
        .getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun keys(): List<String> = prefs().getString(KEY, null)?.split(',')?.filter { it.isNotEmpty() }.orEmpty()

    /** [key] was saved (again): it comes first. */
    @JvmStatic
    fun record(key: String) {
        prefs().edit().putString(KEY, (listOf(key) + keys().filter { it != key }).joinToString(",")).apply()
    }

    /** The saved designs' keys; removing keys from it forgets those designs. */
    @JvmField
    val pendingKeys = Keys()

    class Keys {
        fun removeAll(keys: Collection<String>): Boolean {
            keys.forEach(::removeData)
            return keys.isNotEmpty()
        }
    }

    @JvmStatic
    fun removeData(key: String) {
        prefs().edit().putString(KEY, keys().filter { it != key }.joinToString(",")).apply()
    }
}
