package app.clicks

import android.graphics.Bitmap
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity

/** The blurred [bitmap] becomes the DIY preview screen's background (blurDiyPreview's last step, on the main thread). */
fun diyBlurWork(activity: TeldeRioPreviewActivity, bitmap: Bitmap) {
    activity.binding.backgroundImage.setImageBitmap(bitmap)
}

/** The blurred [bitmap] becomes the wallpaper screen's background (wallpaperBlurCoroutine's last step, on the main thread). */
fun applyBlurredWallpaper(activity: WallpaperActivity, bitmap: Bitmap) {
    activity.binding.backgroundImage.setImageBitmap(bitmap)
}
