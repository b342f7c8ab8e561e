// Stand-in for a media library's log helper (the utils.AppUtils WAV header reader).
package logging

import android.util.Log

object Logs {
    @JvmStatic
    fun warnWithValue(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }
}
