package launcher

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object LauncherUtils {
    /** Whether this app is the home screen that Home opens. */
    @JvmStatic
    fun isDefaultLauncher(context: Context): Boolean {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val info = context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName == context.packageName
    }
}
