// Stand-in for a Pangle (ByteDance) dialog (obfuscated name mq): a click on its close view
// dismisses it.
package com.bytedance.sdk.openadsdk.common

import android.app.Dialog
import android.content.Context
import android.view.View

open class mq(context: Context) : Dialog(context) {
    companion object {
        @JvmStatic
        fun a(dialog: mq, view: View) = dialog.dismiss()
    }
}
