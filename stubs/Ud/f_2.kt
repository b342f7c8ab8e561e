// Stand-in for BidMachine's native ad and video source (obfuscated Ud.f_2): n is its file address;
// MultiRoleHandler's media and visibility roles also keep its VAST request (o), its impression
// flag (k) and its process callback.
package Ud

import android.net.Uri

class f_2 {
    @JvmField var n: Uri? = null
    var o: uc.h_2? = null
    var k = false
    val processCallback = ProcessCallback()

    class ProcessCallback {
        fun processVisibilityTrackerShown(): Boolean = false

        fun processVisibilityTrackerImpression() {}
    }
}
