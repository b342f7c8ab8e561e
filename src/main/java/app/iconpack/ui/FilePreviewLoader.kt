package app.iconpack.ui

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.files.FileItem
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the file's picture (scaled down to the row) off the main thread and shows it, if the
 * view is still tagged with this path and the holder's owner is at least STARTED.
 */
suspend fun loadPreview(target: ImageView, result: FileItem, holder: ThemeItemHolder) {
    val bitmap = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(result.path, bounds)
        val side = maxOf(bounds.outWidth, bounds.outHeight)
        var sample = 1
        while (side / (sample * 2) >= 256) sample *= 2
        BitmapFactory.decodeFile(result.path, BitmapFactory.Options().apply { inSampleSize = sample })
    }.getOrNull()
    withContext(Dispatchers.Main) {
        if (!(holder.source as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@withContext
        if (target.getTag(R.id.tag_image_url) == result.path && bitmap != null) {
            target.setImageBitmap(bitmap)
        }
    }
}
