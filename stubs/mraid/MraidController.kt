// Stand-ins for the MRAID controller of an ad SDK's rendering library (BidMachine's iab) and its
// callback, which the merged app.ads3.BridgeAdapter implements in its MRAID kind; only that SDK
// builds that kind. MraidSettings: the controller's settings; MraidLog: its log; MraidUtils.findRootView:
// the window's content view that an expanded ad is added to.
package mraid

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.WebView
import creative.CreativeEvent
import iab.IabError

class MraidController

class MraidSettings

class OrientationProperties

interface MraidControllerCallback {
    fun handleShown(controller: MraidController)
    fun handleLoadError(controller: MraidController, error: IabError)
    fun handleOpenBrowser(controller: MraidController, url: String)
    fun handlePlayVideo(controller: MraidController, url: String)
    fun handleExpireError(controller: MraidController, error: IabError)
    fun handleOpen(controller: MraidController)
    fun handleResize(controller: MraidController): Boolean
    fun handleViewableChange(controller: MraidController, isViewable: Boolean)
    fun handleMessage(controller: MraidController, message: String)
    fun handleExpand(controller: MraidController, webView: MraidWebView, properties: OrientationProperties, isViewable: Boolean): Boolean
    fun handleOrientationChange(controller: MraidController, properties: OrientationProperties)
    fun handleLoaded(controller: MraidController)
    fun handlePageLoaded(controller: MraidController, url: String, webView: WebView, isViewable: Boolean)
    fun handleShowError(controller: MraidController, error: IabError)
    fun handleClose(controller: MraidController)
    fun handleOpenUrl(controller: MraidController, url: String)
    fun handleCreativeEvent(controller: MraidController, event: CreativeEvent)
}

/** What the view tells about its ad (impression, errors, clicks). */
interface MraidMeasurer {
    fun onAdShown()
    fun onError(error: IabError)
    fun onAdClicked()
    fun registerAdView(view: View)
}

/** The view's listener. */
interface MraidViewListener {
    fun onShown()
    fun onLoadFailed(error: IabError)
    fun onExpired(error: IabError)
    fun onShowFailed(error: IabError)
    fun onMessage(message: String)
    fun onOpenBrowser(view: MraidView, url: String, callback: MraidView)
    fun onPlayVideo(view: MraidView, url: String, callback: MraidView)
    fun onOpenUrl(view: MraidView, url: String, callback: MraidView)
    fun onCreativeEvent(view: MraidView, event: CreativeEvent)
}

object MraidLog {
    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}

object MraidUtils {
    @JvmStatic
    fun findRootView(context: Context, view: View): View? =
        (context as? Activity)?.findViewById(android.R.id.content) ?: view.rootView
}
