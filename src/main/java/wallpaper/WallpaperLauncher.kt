package wallpaper

import android.app.Activity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** Opens a still wallpaper's screen; [listEntry] is the list the apply-success page goes back to. */
object WallpaperLauncher {
    @JvmStatic
    fun openStillWallpaper(activity: Activity, brief: SourceBrief, ai: Boolean, canUse: Boolean, listEntry: Int) =
        WallpaperActivity.start(activity, brief, ai, canUse, listEntry)
}
