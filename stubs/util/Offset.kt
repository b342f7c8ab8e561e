// Stand-in for the UI toolkit's packed size builder (see geometry.SizeUtil).
package util

object Offset {
    fun sizeOf(width: Float, height: Float): Long =
        (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
}
