// Stand-in for the Moloco SDK's MRAID ad screen (an ad SDK: not rebuilt): g is told of an activity
// result.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

class MraidActivity {
    class ResultHandler {
        @JvmField var results = 0
        fun a() { results++ }
    }

    @JvmField val g = ResultHandler()
}
