package adloading

import app.dialog.UnlockCallback
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity

/** The ad loading dialog's retry for the wallpaper screen (kind 6): the ad unlock once more, without another dialog. */
class AdLoadingCallback(private val activity: WallpaperActivity, private val withWatermark: Boolean, private val kind: Int) : UnlockCallback {
    override fun onUnlock() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.requestAdUnlock(false, withWatermark)
    }
}
