// Stand-in for a media player's audio renderer (A_2) and its sink's underrun watch (x_2), as
// app.tasks2.SwitchRunnable kind 1 reads them. The app creates none of them.
package U1

class A_2 {
    @JvmField
    var P0 = false
}

class x_2 {
    class Holder(@JvmField val b: Any?)

    @JvmField
    var k0 = 0L

    @JvmField
    val s = Holder(A_2())
}
