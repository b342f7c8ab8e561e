package guard

import android.content.Context
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R

/** Tells the user why a dialog that is busy can't be closed yet. */
object DismissGuard {
    @JvmStatic
    fun onBlocked(context: Context) {
        Toast.makeText(context, R.string.widget_please_wait, Toast.LENGTH_SHORT).show()
    }
}
