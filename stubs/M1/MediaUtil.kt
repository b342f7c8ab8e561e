// Stand-in for a media library's byte reader (l_2; also the ID3 peek of app.ui2.WrapperHolder) and log helpers (b_2, k), as the
// app.util3.AppUtils WAV header reader calls them.
package M1

import android.util.Log

class l_2(size: Int) {
    @JvmField
    val a = ByteArray(size)
    private var position = 0

    /** Sets the read position. */
    fun F(position: Int) {
        this.position = position
    }

    /** Reads a big-endian int. */
    fun g(): Int {
        var value = 0
        repeat(4) { value = (value shl 8) or (a[position++].toInt() and 0xff) }
        return value
    }

    /** Skips [count] bytes. */
    fun G(count: Int) {
        position += count
    }

    /** Reads a big-endian unsigned 24-bit int. */
    fun w(): Int {
        var value = 0
        repeat(3) { value = (value shl 8) or (a[position++].toInt() and 0xff) }
        return value
    }

    /** Reads a synchsafe int (four 7-bit bytes, as ID3 sizes are stored). */
    fun s(): Int {
        var value = 0
        repeat(4) { value = (value shl 7) or (a[position++].toInt() and 0x7f) }
        return value
    }

    /** Reads a little-endian unsigned int. */
    fun o(): Long {
        var value = 0L
        for (i in 0 until 4) value = value or ((a[position++].toLong() and 0xff) shl (8 * i))
        return value
    }
}

object b_2 {
    @JvmStatic
    fun l(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** An error line (MultiRoleHandler's audio sink error). */
    @JvmStatic
    fun m(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}

object k {
    @JvmStatic
    fun x(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }
}

/** A media player's message supplier (g_2.get). */
fun interface g_2 {
    fun get(): Any
}
