// Stand-in for a media library's byte reader and logger (the utils.AppUtils WAV header reader).
package mediautil

import android.util.Log

class ByteReader(size: Int) {
    @JvmField
    val data = ByteArray(size)
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun readInt(): Int {
        var value = 0
        repeat(4) { value = (value shl 8) or (data[position++].toInt() and 0xff) }
        return value
    }

    fun readLittleEndianUnsignedInt(): Long {
        var value = 0L
        for (i in 0 until 4) value = value or ((data[position++].toLong() and 0xff) shl (8 * i))
        return value
    }
}

object Logger {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
