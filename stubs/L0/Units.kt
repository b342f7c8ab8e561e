// Stand-in for shrunk Compose unit types (app.user.AppUtils): b_2 a density, i_2 a layout
// direction, d_2 a Dp (a its value), f_2.a unpacks a packed Dp value.
package L0

class b_2

class i_2

class d_2(@JvmField val a: Float) : Comparable<d_2> {
    override fun compareTo(other: d_2): Int = a.compareTo(other.a)
}

object f_2 {
    @JvmStatic
    fun a(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
