package storage

import android.content.Context

/** Lookups of installed apps. */
object StorageUtils {
    /** The label of the installed app [packageName], or null when it is not installed. */
    @JvmStatic
    fun getApplicationLabel(context: Context, packageName: String): String? = runCatching {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
    }.getOrNull()
}
