/*
 * Limits value to min..max; coerceIn throws if min exceeds max.
 */
package app.numbers

object MathUtils {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
