/*
 * Serves the start screen for two callbacks. When an ad finishes, the activity moves to its next
 * page. When the Singular SDK resolves a link, the link details are logged, a deferred deep link
 * is routed through JumpTargetResolver, and the deeplink is saved as the install channel under
 * "S".
 */
package app.clicks

import android.net.Uri
import android.util.Log
import app.ads4.AdFinishListener
import app.ads4.JumpTargetResolver
import debug.AdDebugLog
import callbacks.IndexedCallback
import app.handlers.SwitchInvoker
import com.live.wallpaper.theme.background.launcher.free.activity.StartActivity
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams

internal class SingularLinkListener(private val activity: StartActivity) : AdFinishListener,
    SingularLinkHandler {
    override fun onAdFinished() {
        activity.openNextPage()
    }

    override fun onResolved(linkParams: SingularLinkParams) {
        val deeplink = linkParams.deeplink
        val passthrough = linkParams.passthrough
        val deferred = linkParams.isDeferred()
        // Each URL parameter entry is turned into text by SwitchInvoker(17), and the pieces are
        // joined with ", ".
        val params =
            linkParams.urlParameters.entries.joinToString(
                ", ",
                transform = { SwitchInvoker(17)(it) as CharSequence }
            )
        val message =
            "initSingular deeplink=$deeplink passthrough=$passthrough isDeferred=$deferred urlParameters={$params}"
        if (AdDebugLog.enabled) {
            Log.d("Singular", message)
        }
        if (deferred) {
            // Only deferred links are routed, and a deferred result with a null deeplink throws
            // here because of the !! operator.
            JumpTargetResolver.resolve(activity, Uri.parse(deeplink!!))
        }
        // A null deeplink returns before saving, so no channel is recorded without a link.
        activity.saveInstallChannel(deeplink ?: return, "S", IndexedCallback(6))
    }
}
