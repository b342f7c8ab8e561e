package callbacks

import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity

/** Runs after the "save_success" event: the wallpaper screen tells the user the picture is saved. */
class SaveCallback(val activity: WallpaperActivity, val pendingPath: String?, val saveTime: Int, val kind: Int) : Runnable {
    override fun run() {
        Toast.makeText(activity, R.string.saved_to_gallery, Toast.LENGTH_SHORT).show()
    }
}
