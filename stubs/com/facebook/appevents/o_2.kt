// Stand-in: under this name from the Facebook SDK's package the code keeps an ad SDK's debug
// logger (formatted messages, and throwables); it writes to Logcat.
package com.facebook.appevents

import android.util.Log

object o_2 {
    @JvmStatic
    fun h(tag: Any?, format: String, isError: Boolean, vararg args: Any?) {
        val message = runCatching { String.format(format, *args) }.getOrDefault(format)
        if (isError) Log.e(tag?.toString(), message) else Log.d(tag?.toString(), message)
    }

    @JvmStatic
    fun l(t: Throwable?) {
        Log.w("o_2", t)
    }
}
