// Stand-in for the barcode library's bit matrix (app.util3.AppUtils writes its bars into one).
package E9

class b_2(@JvmField val width: Int, @JvmField val height: Int) {
    private val bits = BooleanArray(width * height)

    fun get(x: Int, y: Int): Boolean = bits[y * width + x]

    /** Sets the bits of the region (left, top, width, height). */
    fun c(left: Int, top: Int, regionWidth: Int, regionHeight: Int) {
        for (y in top until top + regionHeight) for (x in left until left + regionWidth) bits[y * width + x] = true
    }
}
