// Stand-in for a media player's audio renderer (A_2, with its event dispatcher F0), its sink's
// underrun watch (x_2), and the runnable that tells the dispatcher's listener of an audio sink error
// (i_2), as app.tasks2.SwitchRunnable kind 1 and MultiRoleHandler read them. The app creates none.
package U1

class A_2 {
    @JvmField
    var P0 = false

    @JvmField
    val F0 = AudioEventDispatcher()
}

class AudioEventDispatcher {
    @JvmField
    var b: Any? = null
}

class i_2(private val dispatcher: AudioEventDispatcher, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() {}
}

class x_2 {
    class Holder(@JvmField val b: Any?)

    @JvmField
    var k0 = 0L

    @JvmField
    val s = Holder(A_2())
}
