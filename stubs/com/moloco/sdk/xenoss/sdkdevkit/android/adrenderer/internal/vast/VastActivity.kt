// Stand-in for the Moloco SDK's VAST ad screen (an ad SDK: not rebuilt): d is told of an activity
// result.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

class VastActivity {
    class ResultHandler {
        @JvmField var results = 0
        fun a() { results++ }
    }

    @JvmField val d = ResultHandler()
}
