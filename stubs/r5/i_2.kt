// Stand-in for the shrunk Compose offset packer (r5.i_2.b), DispatchFunction kind 14.
package r5

object i_2 {
    @JvmStatic
    fun b(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
