package app.clicks

import app.telderio.ControllerSection
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView

/** Work a screen posts to its views, chosen by [kind]. 10: a control-center panel finished opening. */
class CallbackRunnable(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (arg as CenterControllerView).onDetailsShown(target as ControllerSection)
        }
    }
}
