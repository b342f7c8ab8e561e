// Stand-in: under this name from Mintegral's (com.mbridge) package the app keeps small helpers of
// its own (dimension conversion, string building, a one-entry Bundle). They do that work for real.
package com.mbridge.msdk.advanced.signal

import android.content.Context
import android.os.Bundle
import android.util.TypedValue

object c_2 {
    /** [value] in [unit] (TypedValue.COMPLEX_UNIT_*) as pixels. */
    @JvmStatic
    fun n(context: Context, unit: Int, value: Number): Float =
        TypedValue.applyDimension(unit, value.toFloat(), context.resources.displayMetrics)

    /** [prefix] followed by [number]. */
    @JvmStatic
    fun v(number: Int, prefix: String): String = prefix + number

    /** [sb] with [number] and [end] appended, as a string. */
    @JvmStatic
    fun y(sb: StringBuilder, number: Int, end: Char): String = sb.append(number).append(end).toString()

    /** A Bundle holding the one string [value] under [key]. */
    /** Opens [url] with [launcher] (browser.UrlOpener's click launchers, app.util2.ListenerAdapter). */
    @JvmStatic
    fun a(launcher: (Context, String) -> Unit, context: Context, url: String, callback: Any?) {
        launcher(context, url)
    }

    @JvmStatic
    fun q(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
