// Stand-in for the media SDK's readable byte array (big-endian reads from a position).
package parsing

class ParsableByteArray(size: Int) {
    val data = ByteArray(size)
    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    fun skipBytes(count: Int) {
        position += count
    }

    private fun next(): Int = data[position++].toInt() and 0xFF

    fun readUnsignedInt24(): Int = (next() shl 16) or (next() shl 8) or next()

    /** Four bytes of seven bits each. */
    fun readSynchsafeInt(): Int = (next() shl 21) or (next() shl 14) or (next() shl 7) or next()
}
