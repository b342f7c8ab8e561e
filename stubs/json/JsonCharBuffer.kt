// Stand-in for kotlinx.serialization's JSON string writer buffer (internal there): a char array
// that grows on demand, with the count of chars written.
package json

class JsonCharBuffer {
    @JvmField
    var array: CharArray = CharArray(128)

    @JvmField
    var size: Int = 0

    /** Makes room for [additional] chars after [oldSize]. */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val needed = oldSize + additional
        if (array.size <= needed) array = array.copyOf(maxOf(needed, array.size * 2))
    }

    fun append(value: String) {
        ensureCapacity(size, value.length)
        value.toCharArray(array, size, 0, value.length)
        size += value.length
    }

    override fun toString(): String = String(array, 0, size)
}
