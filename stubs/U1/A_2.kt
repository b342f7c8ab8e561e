// Stand-ins for media3's audio renderer (A_2, with its event dispatcher F0) and the runnable that
// tells the dispatcher's listener of an audio sink error (i_2), as MultiRoleHandler names them.
package U1

class A_2 {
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
