// Stand-in for BidMachine's preference helpers kept under this name (dispatch.TaskRunner type 1).
package app.util

import android.content.SharedPreferences

object UrlUtils {
    @JvmStatic
    fun getLong(prefs: SharedPreferences, key: String, default: Long): Long = prefs.getLong(key, default)

    @JvmStatic
    fun putLong(prefs: SharedPreferences, key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
