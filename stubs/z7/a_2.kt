// Stand-in for a media library's log helper (the app.util3.AppUtils caption readers).
package z7

import android.util.Log

object a_2 {
    @JvmStatic
    fun D(tag: String, message: String) {
        Log.w(tag, message)
    }
}

/** The media library's integer helper: g the quotient rounded up. */
object u_2 {
    @JvmStatic
    fun g(numerator: Int, denominator: Int): Int = (numerator + denominator - 1) / denominator
}
