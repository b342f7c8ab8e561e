// Stand-in for the shrunk Compose packed size (app.user.AppUtils.isValidSize): width b, height c.
package d0

object b_2 {
    @JvmStatic
    fun b(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun c(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
