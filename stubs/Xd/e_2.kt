// Stand-in for BidMachine's native video view controller (obfuscated Xd.e_2) that
// SwitchClickListener kind 21 reads on a tap; only that SDK builds the kind. No video plays here.
package Xd

import android.media.MediaPlayer

class e_2 {
    @JvmField var b: Any? = null
    @JvmField var i: MediaPlayer? = null
    @JvmField var u = false

    fun e(): Boolean = false

    fun f() {}

    companion object {
        @JvmField var C: e_2? = null
    }
}
