/*
 * Blurs the bitmap at a fixed radius, then applies the wallpaper on the main dispatcher.
 */
package app.clicks

import android.graphics.Bitmap
import utils.AppUtils
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun WallpaperActivity.wallpaperBlurCoroutine(originalBitmap: Bitmap) {

    val radius = 15f

    AppUtils.blurBitmap(this, originalBitmap, radius)

    // 回到主线程应用结果
    withContext(Dispatchers.Main) {
        // this@wallpaperBlurCoroutine names the activity, because plain this inside withContext is
        // the CoroutineScope.
        applyBlurredWallpaper(this@wallpaperBlurCoroutine, originalBitmap)
    }
}
