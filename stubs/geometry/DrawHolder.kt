// Stand-in for the UI toolkit's draw scope (the merged ItemUnlockListener's inset and translate
// kinds): its packed size and its transform.
package geometry

class DrawHolder(private var size: Long) {
    class Transform {
        var dx = 0f
        var dy = 0f

        fun translate(x: Float, y: Float) {
            dx += x
            dy += y
        }
    }

    private val transform = Transform()

    fun transform() = transform

    fun size() = size

    fun resize(size: Long) {
        this.size = size
    }
}
