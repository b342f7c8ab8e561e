package screen

import android.content.Context
import app.weather.DetailLauncher

/**
 * The screen's state as the last screen-on/off broadcast gave it, and the placed widgets that show
 * the time (countdown, battery), keyed by widget id: SystemEventReceiver draws them again on each
 * change, so they are current when the screen comes on.
 */
object ScreenStateHolder {
    @JvmField
    var screenOn = true

    @JvmField
    val tasks = HashMap<Int, Task>()

    class Task(context: Context, appWidgetId: Int, provider: Class<*>) {
        @JvmField
        val runner = Renderer(context, appWidgetId, provider)
    }

    class Renderer(private val context: Context, private val appWidgetId: Int, private val provider: Class<*>) {
        /** Redraws the widget, but only while the screen is on. */
        fun render() {
            if (screenOn) DetailLauncher.updateWidgets(context, provider, listOf(appWidgetId))
        }
    }
}
