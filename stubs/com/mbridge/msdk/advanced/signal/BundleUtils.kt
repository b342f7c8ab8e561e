// Stand-in: under this name from Mintegral's (com.mbridge) package the app keeps its dimension
// conversion, the same as c_2.n; it does that work for real.
package com.mbridge.msdk.advanced.signal

import android.content.Context

object BundleUtils {
    @JvmStatic
    fun applyDimension(context: Context, unit: Int, value: Number): Float = c_2.n(context, unit, value)
}
