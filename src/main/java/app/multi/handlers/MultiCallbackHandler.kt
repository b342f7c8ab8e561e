package app.multi.handlers

import android.net.Uri
import com.live.wallpaper.theme.background.launcher.free.activity.DeeplinkActivity
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams

/** Callbacks of several screens, chosen by kind. */
class MultiCallbackHandler(private val target: Any?, private val kind: Int) : SingularLinkHandler {

    /** 24: the attribution SDK resolved the link that opened DeeplinkActivity; it is routed. */
    override fun onResolved(linkParams: SingularLinkParams) {
        when (kind) {
            24 -> (target as DeeplinkActivity).routeDeeplink(linkParams.deeplink?.let(Uri::parse))
            else -> {}
        }
    }
}
