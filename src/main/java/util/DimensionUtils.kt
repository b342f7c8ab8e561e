package util

import android.content.Context
import android.util.TypedValue

/** Dimension conversions: a value in a TypedValue unit (1 = dp) to pixels. */
object DimensionUtils {
    @JvmStatic
    fun applyDimension(context: Context, unit: Int, value: Number): Float =
        TypedValue.applyDimension(unit, value.toFloat(), context.resources.displayMetrics)

    @JvmStatic
    fun toPixels(context: Context, unit: Int, value: Number): Float = applyDimension(context, unit, value)

    @JvmStatic
    fun toPx(context: Context, unit: Int, value: Number): Float = applyDimension(context, unit, value)
}
