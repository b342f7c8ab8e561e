package wallpaper

import android.app.Activity
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** Opens a still wallpaper's screen; [listEntry] is the list the apply-success page goes back to. */
object WallpaperLauncher {
    @JvmStatic
    fun openStillWallpaper(activity: Activity, brief: SourceBrief, ai: Boolean, canUse: Boolean, listEntry: Int) {
        val intent = Intent(activity, WallpaperActivity::class.java)
            .putExtra("EXTRA_WALLPAPER", brief)
            .putExtra("EXTRA_AI", ai)
            .putExtra("EXTRA_CAN_USE", canUse)
            .putExtra("extra_apply_success_list_entry", listEntry)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
