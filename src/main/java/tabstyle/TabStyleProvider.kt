package tabstyle

import android.app.Activity
import android.content.Intent
import android.view.View
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MyWidgetsActivity

/** The home bar's style; current() reads the one instance. */
object TabStyleProvider {
    fun current(): TabStyleProvider = this
}

/** The home screen's action button: kind 0 (icon tab) opens the icon pack maker, kind 1 (widget tab) the user's widgets. */
class TabActionClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = if (kind == 0) IconPackDiyActivity::class.java else MyWidgetsActivity::class.java
        activity.startActivity(Intent(activity, screen))
    }
}
