/*
 * Suspend block that applies a bitmap load result, passed through a shared Ref, to the
 * WallpaperActivity. A non-null bitmap is cached, seekStatus is set, and the apply button is
 * shown, given the done icon and enabled. A null bitmap shows a long error toast and finishes the
 * activity.
 */
package app.clicks

import banner.AdBannerProvider
import android.graphics.Bitmap
import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class WallpaperPreviewApplier(
        private val activity: WallpaperActivity,
        private val bitmapRef: Ref.ObjectRef<Bitmap?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    run()
  }

  suspend fun run() {
    // The screen is updated only while the activity is neither destroyed nor finishing.
    if (!activity.isDestroyed && !activity.isFinishing) {
      val bitmap = bitmapRef.element
      if (bitmap != null) {
        activity.cachedBitmap = bitmap
        activity.seekStatus = true
        activity.showActionView(activity.binding.applyButton)
        activity.binding.applyButton.setImageResource(R.drawable.ic_done_circle)
        activity.binding.applyButton.isEnabled = true
        AdBannerProvider.getInstance()
      } else {
        Toast.makeText(activity, R.string.wallpaper_package_error, Toast.LENGTH_LONG).show()
        activity.finish()
      }
    } else {
      // The screen is gone; release the decoded bitmap.
      bitmapRef.element = null
    }
  }
}
