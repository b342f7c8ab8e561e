// Stand-in for the UI toolkit's packed sizes: width and height as two floats in one long.
package geometry

object SizeUtil {
    fun width(size: Long): Float = java.lang.Float.intBitsToFloat((size ushr 32).toInt())

    fun height(size: Long): Float = java.lang.Float.intBitsToFloat(size.toInt())
}
