package watermark

import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity

/** The watermark dialog's answer "remove it": kind 7 watches an ad for the wallpaper screen. */
class WaterMaskCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (target as WallpaperActivity).requestAdUnlock(true, true)
        }
    }
}
