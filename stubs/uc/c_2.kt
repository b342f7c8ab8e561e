// Stand-in for an ad SDK's logger (app.util3.AppUtils.parseVastString).
package uc

import android.util.Log

class c_2 {
    fun b(tag: String, t: Throwable) {
        Log.w(tag, t)
    }

    companion object {
        @JvmField
        val a = c_2()
    }
}
