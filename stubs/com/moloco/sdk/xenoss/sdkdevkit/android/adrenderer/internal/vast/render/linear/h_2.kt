// Stand-in for the Moloco SDK's linear (video) creative renderer (utils.AppUtils.createVastAdRenderer).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import android.content.Context
import links.ExternalLinkHandler

class h_2(
    @JvmField val linear: Any,
    @JvmField val showCloseButton: Boolean,
    @JvmField val showSkipButton: Boolean?,
    @JvmField val delay: Int,
    @JvmField val hasMediaControls: Boolean,
    @JvmField val displayPrivacyIcon: Boolean,
    @JvmField val context: Context,
    @JvmField val eventService: Any,
    @JvmField val linkHandler: ExternalLinkHandler,
    @JvmField val inlineInstallHandler: Any?,
) {
    /** The go-next countdown (DispatchFunction kind 19): a the time left, e its running job. */
    @JvmField
    val w = Countdown()

    class Countdown {
        var a: UInt = 0u
        @JvmField var e: Any? = null

        fun a(millis: Long) {
            a = millis.toUInt()
        }
    }
}
