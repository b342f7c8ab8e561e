package wallpaper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.handlers.LiveWallpaperManager

/** Hands the system live wallpaper picker's answer (request 992) to LiveWallpaperManager. */
object WallpaperResultHandler {
    @JvmStatic
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) =
        LiveWallpaperManager.handleActivityResult(activity, requestCode, resultCode, data)
}
