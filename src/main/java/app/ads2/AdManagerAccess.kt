package app.ads2

import android.content.Context

/** How callers reach the one AdManager of the running application (AdManager.Companion is one). */
interface AdManagerAccess {
    companion object {
        private var instance: AdManager? = null

        @JvmStatic
        fun getInstance(context: Context): AdManager {
            val app = context.applicationContext
            synchronized(this) {
                val current = instance
                if (current != null && current.context === app) return current
                return AdManager(app).also { instance = it }
            }
        }
    }
}
