package app.multi.handlers

import android.net.Uri
import app.ads4.AdFinishListener
import app.clicks.ResultCallback
import com.live.wallpaper.theme.background.launcher.free.activity.DeeplinkActivity
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams

/** Callbacks of several screens, chosen by kind. */
class MultiCallbackHandler(private val target: Any?, private val kind: Int) : SingularLinkHandler, AdFinishListener {
    /** The screen this handler acts for (the feedback "sent" dialog's form). */
    val owner: Any? get() = target

    /** 24: the attribution SDK resolved the link that opened DeeplinkActivity; it is routed. */
    override fun onResolved(linkParams: SingularLinkParams) {
        when (kind) {
            24 -> (target as DeeplinkActivity).routeDeeplink(linkParams.deeplink?.let(Uri::parse))
            else -> {}
        }
    }

    /** 23: the interstitial of an install screen's unlock popup finished; it unlocks as the popup's rewarded ad does. */
    override fun onAdFinished() {
        when (kind) {
            23 -> ResultCallback(target!!, 1).U(0, null)
            // 25: the DIY preview screen's watermark interstitial finished; its unlock callback runs.
            25 -> (target as () -> Unit).invoke()
            else -> {}
        }
    }
}
