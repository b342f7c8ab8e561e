// Stand-in for FirebaseApp (the Firebase SDK's app instance, under the name the code gives it):
// the running application, which is never deleted here.
package core

import android.content.Context
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication

class AppInstance private constructor(val applicationContext: Context) {
    /** Firebase fails here once the app was deleted; this one never is. */
    fun ensureActive() {}

    companion object {
        @JvmStatic
        fun getInstance(): AppInstance = AppInstance(ThemeApplication.instance!!.applicationContext)
    }
}
