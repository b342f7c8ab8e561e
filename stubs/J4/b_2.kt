// Stand-in for a media library's parsable byte array (the app.util3.AppUtils caption readers):
// b the read position, c the limit.
package J4

class b_2(@JvmField val data: ByteArray, @JvmField var c: Int = data.size) {
    @JvmField
    var b = 0

    /** Bytes left. */
    fun a(): Int = c - b

    /** Reads an unsigned byte. */
    fun q(): Int = data[b++].toInt() and 0xff

    /** Reads an unsigned short. */
    fun v(): Int = (q() shl 8) or q()

    /** Reads an int. */
    fun d(): Int = (v() shl 16) or v()

    /** Skips bytes. */
    fun B(count: Int) {
        b += count
    }

    /** Sets the position. */
    fun A(position: Int) {
        b = position
    }
}
