package util

import android.content.Context
import java.util.UUID

object DeviceUtils {
    /** This install's id: made once and kept in the preferences. */
    @JvmStatic
    fun getUID(context: Context): String {
        val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        return prefs.getString("uid", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("uid", it).apply()
        }
    }
}
