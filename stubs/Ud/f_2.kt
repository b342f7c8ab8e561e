// Stand-in for BidMachine's native video source (obfuscated Ud.f_2): n is its file address.
package Ud

import android.net.Uri

class f_2 {
    @JvmField var n: Uri? = null
}
