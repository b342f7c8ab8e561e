// Placeholder for src/main/java/app/ui/Dispatcher.kt, built only while that file is left out (its
// other roles are SDK and view internals): mode 12, the theme's widgets tab's pet widget preview
// added its widget, which opens on the widget install screen, as that file does it.
package app.ui

import androidx.fragment.app.FragmentActivity
import app.ads3.SourceListener
import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity

open class Dispatcher(activity: FragmentActivity, watermarked: Boolean) : SourceListener {
    var mode: Int = 12
    var target: Any? = activity
    var flag: Boolean = watermarked

    override fun onWidgetAdded(entity: MyWidgetEntity) {
        entity.watermarked = flag
        DetailLauncher.launch(target as FragmentActivity, entity, true, true, true)
    }
}
