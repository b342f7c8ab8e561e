// Stand-in for the InMobi SDK's video views (obfuscated) whose size handlers app.handlers.VideoSizeListener
// kinds 1 and 2 call; only the SDK makes those kinds, so nothing here runs them.
package com.inmobi.media

import android.media.MediaPlayer

class Ud_2 {
    companion object {
        @JvmStatic
        fun a(view: Ud_2, player: MediaPlayer, width: Int, height: Int) {}
    }
}

class hc_2 {
    companion object {
        @JvmStatic
        fun a(view: hc_2, player: MediaPlayer, width: Int, height: Int) {}
    }
}
