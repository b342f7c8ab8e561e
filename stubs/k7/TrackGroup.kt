// Stand-in for a media player library's track group (w7): a formats of d; a format's q x r size,
// b() its pixel count (-1 when unknown).
package k7

class X_2(@JvmField vararg val d: Format) {
    @JvmField
    val a: Int = d.size
}

class Format(@JvmField val q: Int, @JvmField val r: Int) {
    fun b(): Int = if (q > 0 && r > 0) q * r else -1
}
