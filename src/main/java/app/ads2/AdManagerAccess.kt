package app.ads2

import android.content.Context
import java.util.WeakHashMap

/** How callers reach the one AdManager of the running application (AdManager.Companion is one). */
interface AdManagerAccess {
    companion object {
        private val instances = WeakHashMap<Context, AdManager>()

        @JvmStatic
        fun getInstance(context: Context): AdManager {
            val app = context.applicationContext
            synchronized(instances) {
                return instances.getOrPut(app) { AdManager(app) }
            }
        }
    }
}
