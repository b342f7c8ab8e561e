// Stand-in for the ad SDK's native ad object, as MultiRoleHandler's media and visibility roles
// name it: its video's uri and VAST request (n, o), its impression flag (k) and its process
// callback.
package Ud

import android.net.Uri

class f_2 {
    var n: Uri? = null
    var o: uc.h_2? = null
    var k = false
    val processCallback = ProcessCallback()

    class ProcessCallback {
        fun processVisibilityTrackerShown(): Boolean = false

        fun processVisibilityTrackerImpression() {}
    }
}
