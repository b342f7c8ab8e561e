// Stand-in for Firebase's request pool (l9.h_2: b its pending requests by name) and a
// task-completion receiver (l9.g_2: a(intent)) of app.ui2.MultiPurposeCallback kinds 15 and 22.
package l9

import android.content.Intent

class h_2 {
    @JvmField
    val b = x.e_2<String, Any?>()
}

fun interface g_2 {
    fun a(intent: Intent?)
}
