// Stand-ins for shrunk Compose drawing types (g0) that DispatchFunction kind 14 tiles a bitmap
// with: d_2 a draw scope (n its packed size, j draws an image at a packed offset), f_2.b the fill
// style.
package g0

interface d_2 {
    fun n(): Long

    fun j(image: e0.d_2, offset: Long, alpha: Float, style: Any, colorFilter: Any?, blendMode: Int)
}

object f_2 {
    @JvmField
    val b = Any()
}
