package app.multi.handlers

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.ads4.AdFinishListener
import com.live.wallpaper.theme.background.launcher.free.activity.BaseResInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.DeeplinkActivity
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams
import kotlinx.coroutines.launch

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

    /** 23: the interstitial of an install screen's unlock popup finished; the screen fetches again, unlocked. */
    override fun onAdFinished() {
        when (kind) {
            23 -> (target as BaseResInstallActivity).let { it.lifecycleScope.launch { it.fetchResources() } }
            // 25: the DIY preview screen's watermark interstitial finished; its unlock callback runs.
            25 -> (target as () -> Unit).invoke()
            else -> {}
        }
    }
}
