package app.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService

/** Starts the widgets' update service. */
object ServiceHelper {
    /** A running service gets the start too (onStartCommand): it looks again at what the placed widgets need. */
    @JvmStatic
    fun startService(context: Context) {
        try {
            ContextCompat.startForegroundService(context, Intent(context, WidgetUpdaterService::class.java))
        } catch (e: Exception) {
            // Not allowed from the background on this system: the next start of the app tries again.
            e.printStackTrace()
        }
    }
}
