// Stand-in for a UI toolkit's rounded rectangle and its packed corner radii (two floats in a Long,
// x in the high bits), read by utils.AppUtils.allCornersEqual.
package geometry

class RoundedRect(
    @JvmField val topLeftRadius: Long,
    @JvmField val topRightRadius: Long,
    @JvmField val bottomRightRadius: Long,
    @JvmField val bottomLeftRadius: Long,
)

object CornerRadii {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
