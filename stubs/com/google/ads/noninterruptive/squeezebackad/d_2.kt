// Stand-in for the squeeze-back ad's broadcast receiver (dispatch.TaskRunner type 7 hands it an
// intent); nothing in the app registers it.
package com.google.ads.noninterruptive.squeezebackad

import android.content.Intent

class d_2 {
    companion object {
        @JvmStatic
        fun a(intent: Intent) {}
    }
}
