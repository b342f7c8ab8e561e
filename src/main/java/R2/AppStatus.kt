package R2

import android.content.Context
import app.util3.AppUtils

/** Whether the app can offer the install gift now: while the device is online. */
class AppStatus private constructor(private val context: Context) {
    class Status(private val online: Boolean) {
        fun isAvailable(): Boolean = online
    }

    val status: Status get() = Status(AppUtils.isConnected(context))

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AppStatus = AppStatus(context.applicationContext)
    }
}
