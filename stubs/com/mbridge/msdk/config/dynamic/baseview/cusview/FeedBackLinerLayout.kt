// Stand-in for Mintegral's feedback form row (SwitchClickListener kind 22; only that SDK builds it):
// a click checks the tapped choice.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

open class FeedBackLinerLayout(context: Context) : LinearLayout(context) {
    companion object {
        @JvmStatic
        fun b(layout: FeedBackLinerLayout, choice: RadioButton, view: View) {
            choice.isChecked = true
        }
    }
}
