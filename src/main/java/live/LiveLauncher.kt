/*
 * Starts LiveActivity with the chosen wallpaper's brief as its extra.
 */
package live

import android.app.Activity
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.activity.LiveActivity as LiveWallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/** Opens a live wallpaper's screen. */
object LiveLauncher {
    @JvmStatic
    fun openLiveWallpaper(activity: Activity, brief: SourceBrief, newTask: Boolean) {
        // The brief travels under the key "EXTRA_LIVE".
        val intent = Intent(activity, LiveWallpaperActivity::class.java).putExtra("EXTRA_LIVE", brief)
        // With newTask the screen is started with FLAG_ACTIVITY_NEW_TASK, so it may open in
        // another task.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
