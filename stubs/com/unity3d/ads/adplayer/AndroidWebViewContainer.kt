// Stand-in for the Unity Ads web view container (an ad SDK: not rebuilt): its insets pass through.
package com.unity3d.ads.adplayer

import android.view.View
import insets.InsetsCompat

class AndroidWebViewContainer {
    companion object {
        @JvmStatic
        fun b(container: AndroidWebViewContainer, view: View, insets: InsetsCompat): InsetsCompat = insets
    }
}
