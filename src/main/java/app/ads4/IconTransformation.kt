/*
 * Fits a bitmap inside the target size without cropping, then rounds its corners. Every instance
 * counts as equal and writes the same cache key, so Glide can share cached results between them.
 */
package app.ads4

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Shows an icon pack's thumb whole, with the rounded corners of an app icon. */
class IconTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val fitted = TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight)
        // The corner radius is a fifth of the shorter side: a 100x80 fitted bitmap gets a radius
        // of 16.
        return TransformationUtils.roundedCorners(pool, fitted, minOf(fitted.width, fitted.height) / 5)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // ID alone makes up the cache key, so any change to the transform's output needs a new ID.
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is IconTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "app.ads4.IconTransformation"
    }
}
