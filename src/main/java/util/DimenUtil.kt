package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/** Sizes and artwork for the music widgets. */
object DimenUtil {
    /** [value] dp in pixels. */
    @JvmStatic
    fun dp(context: Context, value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    /** A copy of [bitmap] at most 256 pixels wide, small enough for a widget; [radius] is the corner radius it is shown with. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        if (bitmap.width <= 256) return bitmap
        val height = (bitmap.height * 256f / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, 256, height, true)
    }

    /** [bitmap] with rounded corners. */
    @JvmStatic
    fun toRoundedDrawable(context: Context, bitmap: Bitmap): Drawable =
        RoundedBitmapDrawableFactory.create(context.resources, bitmap).apply { cornerRadius = dp(context, 6).toFloat() }
}
