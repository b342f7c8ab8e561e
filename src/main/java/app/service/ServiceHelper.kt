package app.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService

/** Starts the widgets' update service. */
object ServiceHelper {
    @JvmStatic
    fun startService(context: Context) {
        if (WidgetUpdaterService.isRunning) return
        try {
            ContextCompat.startForegroundService(context, Intent(context, WidgetUpdaterService::class.java))
        } catch (e: Exception) {
            // Not allowed from the background on this system: the next start of the app tries again.
            e.printStackTrace()
        }
    }
}
