// Stand-in for the InMobi SDK's banner view (com.inmobi.ads.InMobiBanner): no ad is served here.
// a hands a banner the ad markup that app.dispatch2.ActionDispatcher kind 0 passes; the banner keeps it.
package com.inmobi.ads

import android.content.Context
import android.widget.RelativeLayout

open class InMobiBanner(context: Context) : RelativeLayout(context) {
    var markup: ByteArray? = null

    companion object {
        @JvmStatic
        fun a(banner: InMobiBanner, markup: ByteArray): Any {
            banner.markup = markup
            return Unit
        }
    }
}
