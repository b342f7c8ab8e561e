/*
 * Runs AppUtils.blurBitmap on the calling dispatcher, then passes the same bitmap to diyBlurWork
 * on the main thread.
 */
package app.clicks

import android.graphics.Bitmap
import com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AppUtils

suspend fun blurDiyPreview(activity: TeldeRioPreviewActivity, bitmap: Bitmap) {
    AppUtils.blurBitmap(activity, bitmap, 15f)
    withContext(Dispatchers.Main) {
        diyBlurWork(activity, bitmap)
    }
}
