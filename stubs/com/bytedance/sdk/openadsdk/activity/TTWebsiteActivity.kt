// Stand-in for Pangle's (ByteDance) web page activity: its close button finishes it.
package com.bytedance.sdk.openadsdk.activity

import android.app.Activity
import android.view.View

open class TTWebsiteActivity : Activity() {
    companion object {
        @JvmStatic
        fun a(activity: TTWebsiteActivity, view: View) = activity.finish()
    }
}
