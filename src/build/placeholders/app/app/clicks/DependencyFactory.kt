// Placeholder for src/main/java/app/app/clicks/DependencyFactory.kt, built only while that file is
// left out (its other kinds build SDK and control-center objects): the resource prices that the
// install screens read, and the control center's slider handlers (19-21), as that file gives them.
package app.clicks

import android.os.Handler
import app.ads4.RemoteConfig
import app.telderio.ProgressHandler
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView

class DependencyFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        6 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.icon
        7 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.diyIcon
        10 -> RemoteConfig.getInstance().getConfig(false).resourcePrice.theme
        19 -> Handler(CenterControllerView.backgroundThread.looper)
        20 -> ProgressHandler()
        21 -> ProgressHandler()
        else -> null
    }
}
