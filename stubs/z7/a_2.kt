// Stand-in for a media library's log helper (the app.util3.AppUtils caption readers).
package z7

import android.util.Log

object a_2 {
    @JvmStatic
    fun D(tag: String, message: String) {
        Log.w(tag, message)
    }
}
