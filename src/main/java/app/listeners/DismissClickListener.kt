package app.listeners

import android.view.View
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R

/** A button with nothing to do; kind 4: an icon row whose app is not on the device says so. */
class DismissClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 4) Toast.makeText(view.context, R.string.app_not_installed, Toast.LENGTH_SHORT).show()
    }
}
