// Stand-in for the Moloco SDK's parsed VAST ad (utils.AppUtils.createVastAdRenderer): its linear
// creative (a), companion (b), impression (c) and error (d) urls, and decorative creative (e).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class a_2(
    @JvmField val a: Linear,
    @JvmField val b: Any?,
    @JvmField val c: List<String>,
    @JvmField val d: List<String>,
    @JvmField val e: Any?,
) {
    /** The linear creative: its tracking (f) and its decorative anchor (g). */
    class Linear(@JvmField val f: Tracking, @JvmField val g: Any?)

    /** The creative's VAST extensions (n). */
    class Tracking(@JvmField val n: Any?)
}
