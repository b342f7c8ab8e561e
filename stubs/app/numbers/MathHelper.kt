// Stand-in for the bundled media player's number helper (media3's Util, R8-renamed).
package app.numbers

object MathHelper {
    @JvmStatic
    fun ceilDivide(numerator: Int, denominator: Int): Int = (numerator + denominator - 1) / denominator
}
