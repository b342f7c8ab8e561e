// Stand-in for the shrunk Compose packed size (d0.e_2), DispatchFunction kind 14: width d,
// height b.
package d0

object e_2 {
    @JvmStatic
    fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun b(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
