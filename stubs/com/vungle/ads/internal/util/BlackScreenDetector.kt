// Stand-in for the Vungle SDK's black-screen check that app.dispatch3.CopyFinishedListener's
// second mode calls when a pixel copy ends; only the SDK constructs that mode. It reports nothing.
package com.vungle.ads.internal.util

import android.graphics.Bitmap

object BlackScreenDetector {
    fun a(callback: Function1<Boolean, *>, bitmap: Bitmap, result: Int) {}
}
