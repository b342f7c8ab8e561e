package utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.graphics.drawable.DrawableCompat

object DimensionUtils {
    /**
     * A tinted copy of [drawable], so the shared resource keeps its colour. [label] names the call
     * for error messages only.
     */
    @JvmStatic
    fun wrapAndTint(drawable: Drawable, @Suppress("UNUSED_PARAMETER") label: String, color: Int): Drawable {
        val copy = DrawableCompat.wrap((drawable.constantState?.newDrawable() ?: drawable).mutate())
        DrawableCompat.setTint(copy, color)
        return copy
    }

    @JvmStatic
    fun wrap(drawable: Drawable, label: String, color: Int): Drawable = wrapAndTint(drawable, label, color)

    @JvmStatic
    fun toPx(context: Context, unit: Int, value: Number): Float =
        TypedValue.applyDimension(unit, value.toFloat(), context.resources.displayMetrics)
}
