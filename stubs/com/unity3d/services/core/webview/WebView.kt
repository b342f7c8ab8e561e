// Stand-in for the Unity Ads web view (an ad SDK: not rebuilt): its insets pass through.
package com.unity3d.services.core.webview

import android.view.View
import insets.InsetsCompat

class WebView {
    companion object {
        @JvmStatic
        fun a(webView: WebView, view: View, insets: InsetsCompat): InsetsCompat = insets
    }
}
