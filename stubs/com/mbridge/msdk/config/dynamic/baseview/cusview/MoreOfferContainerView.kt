// Stand-in for Mintegral's "more offers" strip under its ads: a click on it hides it.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class MoreOfferContainerView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun c(container: MoreOfferContainerView, view: View) {
            container.visibility = View.GONE
        }
    }
}
