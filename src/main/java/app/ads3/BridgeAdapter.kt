/*
 * Implements many listener, factory and provider interfaces in one class, and every method casts
 * the stored target to the type its callback needs before forwarding to it. Only onAdLoaded and
 * build branch on kind: kind 3 caches a banner and kind 6 builds an asset loader. A target of the
 * wrong type therefore fails with a ClassCastException at the first call that uses it, not at
 * construction. MRAID callbacks first update the view's measurer and then its listener, skipping
 * either one when it is null. Interstitial callbacks post their follow-up work to the main or UI
 * thread.
 */
package app.ads3

import adevents.InterstitialEventListener
import adlifecycle.AdLifecycleListener
import analytics.EventLogger
import app.iconpack.ui.ConfigListener
import apps.AppInfo
import app.iconpack.model.IconItem as InstallItem
import backends.BackendContextFactory
import banner.BannerAd
import cache.AdCache
import callbacks.ScheduleCallback
import com.google.gson.internal.ObjectConstructor
import creative.CreativeError
import creative.CreativeEvent
import di.LazyValue
import iab.CacheControl
import iab.IabError
import app.ui2.ThemeInstallFragment as InstallScreen
import interstitial.ControllerTask
import interstitial.InterstitialController
import loader.AdLoadListener
import loader.AdRequest
import loading.LoadRequest
import mediation.NativeAdWrapper
import modelloading.AssetFetcherFactory
import modelloading.AssetLoader
import modelloading.Loader
import modelloading.LoaderFactory
import modelloading.MultiLoaderFactory
import modelloading.UriFetcherFactory
import modelloading.UriModelLoader
import mraid.MraidController
import mraid.MraidControllerCallback
import mraid.MraidLog
import mraid.MraidSettings
import mraid.MraidUtils
import mraid.MraidView
import mraid.MraidWebView
import mraid.OrientationProperties
import providers.ContextHolder
import providers.InstanceProvider
import com.google.gson.internal.reflect.ReflectionHelper
import rewarded.RewardedAd
import rewarded.RewardedAdHolder
import sessions.SessionEvent
import tasks.CallbackTask
import text.TextViewWrapper
import threading.MainThread
import time.WallClock
import timing.UptimeClock
import transport.EventEncoding
import transport.EventPriority
import transport.EventRecord
import transport.EventTransportFactory
import transportimpl.EventTransportFactoryImpl
import viewtools.UiThread
import viewtools.Views
import viewtools.ViewsTask
import viewutil.ViewHelper
import webkit.BoundaryCaster
import webview.ProviderFactory
import widget.CloseClickListener
import widget.CloseableContainer

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.vungle.ads.nativead.NativeVideoListener

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

// One adapter shared by many callbacks; `kind` selects the behaviour where it differs.
class BridgeAdapter(val target: Any, val kind: Int) : ConfigListener, NativeVideoListener, AdLoadListener,
    MraidControllerCallback, LoaderFactory, AssetFetcherFactory, UriFetcherFactory, CloseClickListener,
    ProviderFactory, AdLifecycleListener, OnUserEarnedRewardListener, InterstitialEventListener, InstanceProvider,
    ObjectConstructor<Any> {

    /**
     * The no-argument form wraps a new MraidSettings with kind 4. No method here branches on 4, so
     * it takes the default paths.
     */
    constructor() : this(MraidSettings(), 4)

    /**
     * Wraps the view in a TextViewWrapper with kind 16, which is another kind that only reaches
     * the default paths.
     */
    constructor(view: TextView) : this(TextViewWrapper(view), 16)

    /**
     * The measurer hears of the show before the listener does, so measurement is recorded even
     * when no listener is set.
     */
    override fun handleShown(controller: MraidController) {
        val mraidView = target as MraidView
        val measurer = mraidView.measurer
        if (measurer != null) {
            measurer.onAdShown()
        }
        val listener = mraidView.listener
        if (listener != null) {
            listener.onShown()
        }
    }

    /**
     * Load errors follow the same order: the measurer's onError first, then the listener's
     * onLoadFailed.
     */
    override fun handleLoadError(controller: MraidController, error: IabError) {
        val mraidView = target as MraidView
        val measurer = mraidView.measurer
        if (measurer != null) {
            measurer.onError(error)
        }
        val listener = mraidView.listener
        if (listener != null) {
            listener.onLoadFailed(error)
        }
    }

    /**
     * The asset path is passed through together with the AssetManager; build below hands this
     * adapter to AssetLoader as its fetcher factory.
     */
    override fun buildAssetFetcher(assetManager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.k(assetManager, path, 0)
    }

    override fun onAdLoaded() {
        // Caches the loaded ad under the key of its request.
        when (kind) {
            // Kind 3 stores the ad as a BannerAd. Every other kind casts it to RewardedAd, so a
            // banner request built with another kind throws here. Both branches put the ad into
            // the cache's ConcurrentHashMap under the request key, so a later load with the same
            // key replaces the earlier ad.
            3 -> {
                val request = target as LoadRequest
                ((request.cache as AdCache).ads as ConcurrentHashMap<Any, Any>).put((request.request as AdRequest).key, request.ad as BannerAd)
            }
            else -> {
                val request = target as LoadRequest
                ((request.cache as AdCache).ads as ConcurrentHashMap<Any, Any>).put((request.request as AdRequest).key, request.ad as RewardedAd)
            }
        }
    }

    /**
     * Kind 6 builds an AssetLoader over the target AssetManager; every other kind builds a
     * UriModelLoader. Both use this adapter as their fetcher factory, and the factory argument is
     * ignored.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        when (kind) {
            6 -> return AssetLoader(0, target as AssetManager, this)
            else -> return UriModelLoader(this)
        }
    }

    /**
     * The reward item's type and amount are dropped; the holder's listener only gets a bare
     * notification.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedAdHolder).listener.onUserEarnedReward()
    }

    /**
     * Each video callback maps one to one onto the wrapper's callback; the end of a video is
     * reported as completion.
     */
    override fun onVideoEnd() {
        (target as NativeAdWrapper).callback.onVideoComplete()
    }

    override fun onVideoMute() {
        (target as NativeAdWrapper).callback.onVideoMute()
    }

    override fun onVideoPause() {
        (target as NativeAdWrapper).callback.onVideoPause()
    }

    override fun onVideoPlay() {
        (target as NativeAdWrapper).callback.onVideoPlay()
    }

    override fun onVideoUnmute() {
        (target as NativeAdWrapper).callback.onVideoUnmute()
    }

    /**
     * Creates objects through the target's no-argument constructor for Gson. An
     * InvocationTargetException is rethrown with its cause, so the constructor's own exception is
     * visible. The other two failures are wrapped as they are.
     */
    override fun construct(): Any {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }

    /**
     * Runs only when a listener is set. It shows the loading indicator, counts a click on the
     * measurer, and then hands the URL to the listener, with the view passed in two argument
     * positions.
     */
    override fun handleOpenBrowser(controller: MraidController, url: String) {
        val mraidView = target as MraidView
        if (mraidView.listener != null) {
            mraidView.setLoadingVisible(true)
            val measurer = mraidView.measurer
            if (measurer != null) {
                measurer.onAdClicked()
            }
            mraidView.listener.onOpenBrowser(mraidView, url, mraidView)
        }
    }

    /**
     * Video playback follows the same click path as opening a browser.
     */
    override fun handlePlayVideo(controller: MraidController, url: String) {
        val mraidView = target as MraidView
        if (mraidView.listener != null) {
            mraidView.setLoadingVisible(true)
            val measurer = mraidView.measurer
            if (measurer != null) {
                measurer.onAdClicked()
            }
            mraidView.listener.onPlayVideo(mraidView, url, mraidView)
        }
    }

    /**
     * Expiry errors go first to the measurer and then to the listener's onExpired.
     */
    override fun handleExpireError(controller: MraidController, error: IabError) {
        val mraidView = target as MraidView
        val measurer = mraidView.measurer
        if (measurer != null) {
            measurer.onError(error)
        }
        val listener = mraidView.listener
        if (listener != null) {
            listener.onExpired(error)
        }
    }

    override fun handleOpen(controller: MraidController) {
        val listener = (target as MraidView).listener
    }

    /**
     * Always returns false, so resize requests are declined here.
     */
    override fun handleResize(controller: MraidController): Boolean {
        return false
    }

    override fun onAdCollapsed() {
    }

    /**
     * Calls after destroy are ignored. hasBeenViewable latches to true at the first viewable
     * report and is never reset here, while setViewable gets every later change.
     */
    override fun handleViewableChange(controller: MraidController, isViewable: Boolean) {
        val mraidView = target as MraidView
        if (mraidView.destroyed) {
            return
        }
        if (isViewable && !mraidView.hasBeenViewable) {
            mraidView.hasBeenViewable = true
        }
        mraidView.setViewable(isViewable)
    }

    override fun handleMessage(controller: MraidController, message: String) {
        val listener = (target as MraidView).listener
        if (listener != null) {
            listener.onMessage(message)
        }
    }

    /**
     * An expanded container that is still attached is reused. Otherwise a new CloseableContainer
     * is attached to the root view, which is found from the activity context or, failing that,
     * from the view's own context. The method returns false only when no ViewGroup root is found;
     * after that the web view is moved in, shown and oriented, and the method returns true.
     */
    override fun handleExpand(controller: MraidController, webView: MraidWebView, properties: OrientationProperties, isViewable: Boolean): Boolean {
        val mraidView = target as MraidView
        val container: View? = mraidView.expandedContainer
        if (container == null || container.parent == null) {
            val context = mraidView.findActivityContext()
            val root = MraidUtils.findRootView(context ?: mraidView.context, mraidView)
            if (root !is ViewGroup) {
                MraidLog.error("MraidView", "Can't add expanded view because can't find required parent")
                return false
            }
            val newContainer = CloseableContainer(mraidView.context)
            mraidView.expandedContainer = newContainer
            // Close clicks on the expanded container go back to the MraidView itself.
            newContainer.setCloseClickListener(mraidView)
            root.addView(mraidView.expandedContainer)
        }
        // The web view is detached first because a view can have only one parent, and addView
        // throws if it is still attached elsewhere.
        ViewHelper.removeFromParent(webView)
        mraidView.expandedContainer.addView(webView)
        mraidView.showView(mraidView.expandedContainer, isViewable)
        mraidView.applyOrientation(properties)
        return true
    }

    override fun handleOrientationChange(controller: MraidController, properties: OrientationProperties) {
        (target as MraidView).applyOrientation(properties)
    }

    override fun handleLoaded(controller: MraidController) {
        (target as MraidView).notifyLoaded()
    }

    /**
     * Hides the loading indicator, shows the view only when its state is ready, and registers the
     * web view with the measurer.
     */
    override fun handlePageLoaded(controller: MraidController, url: String, webView: WebView, isViewable: Boolean) {
        val mraidView = target as MraidView
        mraidView.setLoadingVisible(false)
        if (mraidView.state.isReady()) {
            mraidView.showView(mraidView, isViewable)
        }
        val measurer = mraidView.measurer
        if (measurer != null) {
            measurer.registerAdView(webView)
        }
        // With FullLoad caching, loading is reported when a page finishes, except for the blank
        // placeholder page.
        if (mraidView.cacheControl == CacheControl.FullLoad && url != "data:text/html,<html></html>") {
            mraidView.notifyLoaded()
        }
    }

    override fun onAdLeftApplication() {
    }

    /**
     * Closing and dismissing the placeholder take the same path: the helper call first, then a
     * ControllerTask of kind 0 posted to the main thread.
     */
    override fun onPlaceholderClosed() {
        val controller = target as InterstitialController
        com.facebook.appevents.o_2.h(controller.adView, "notifyPlaceholderClosed", false)
        MainThread.post(ControllerTask(controller, 0))
    }

    override fun onPlaceholderDismissed() {
        val controller = target as InterstitialController
        com.facebook.appevents.o_2.h(controller.adView, "notifyPlaceholderClosed", false)
        MainThread.post(ControllerTask(controller, 0))
    }

    /**
     * Runs a ViewsTask of kind 1 through UiThread, then releases the container and the content
     * view.
     */
    override fun onAdDestroyed() {
        val views = (target as InterstitialController).viewHolder
        UiThread.run(ViewsTask(views, 1))
        Views.release(views.container)
        Views.release(views.contentView)
    }

    override fun onAdOpened() {
    }

    /**
     * The error travels inside a CallbackTask of code 25 posted to the main thread, after the
     * helper call on the ad view.
     */
    override fun onCreativeBroken(error: CreativeError) {
        val controller = target as InterstitialController
        com.facebook.appevents.o_2.h(controller.adView, "notifyBrokenCreativeEvent", false)
        MainThread.post(CallbackTask(25, controller, error))
    }

    override fun onAdReset() {
        (target as InterstitialController).viewHolder.reset()
    }

    /**
     * The target must be a ContentResolver; it is passed with the URI into the fetcher.
     */
    override fun buildUriFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    override fun handleShowError(controller: MraidController, error: IabError) {
        val mraidView = target as MraidView
        val measurer = mraidView.measurer
        if (measurer != null) {
            measurer.onError(error)
        }
        val listener = mraidView.listener
        if (listener != null) {
            listener.onShowFailed(error)
        }
    }

    override fun handleClose(controller: MraidController) {
        (target as MraidView).close()
    }

    override fun onAdExpanded() {
    }

    /**
     * Resolves the transport factory through the lazy value on each call and builds a new JSON
     * transport with a transformer created from this adapter. The event is then scheduled with
     * default priority and no extra data.
     */
    fun sendSessionEvent(event: SessionEvent) {
        val factory = (target as LazyValue).get() as EventTransportFactory
        val encoding = EventEncoding("json")
        val transformer = com.vungle.ads.internal.ui.a_2(this, 24)
        (factory as EventTransportFactoryImpl).createTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(EventRecord(event, EventPriority.DEFAULT, null), ScheduleCallback(5))
    }

    /**
     * The position indexes the dialog adapter's items. Without callbacks, the dialog is only
     * dismissed. Otherwise the target item takes the package name, its label is cleared, and it is
     * marked selected and editable. The install screen then redraws that row and refreshes. The
     * dialog is dismissed in either case.
     */
    override fun onItemClick(position: Int) {
        val dialog = target as AppPickerDialog
        val appInfo = dialog.adapter.items[position] as AppInfo
        val selection = dialog.callbacks
        if (selection != null) {
            EventLogger.logEvent("A_T_Install_I_App_Picker_onClick")
            val item = selection.target as InstallItem
            val pkgName = appInfo.pkgName
            item.pkgName = pkgName
            item.appLabel = ""
            item.selected = true
            item.setEditable(true)
            val screen = selection.owner as InstallScreen
            screen.getItemAdapter().notifyItemChanged(selection.position)
            screen.refresh()
        }
        dialog.dismiss()
    }

    /**
     * Each boundary getter passes the object from the target factory through BoundaryCaster.cast
     * with the interface it must expose.
     */
    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCaster.cast(WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)) as WebViewProviderBoundaryInterface
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryCaster.cast(ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCaster.cast(StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCaster.cast(WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * The feature list is returned directly, without a boundary cast.
     */
    override fun getWebViewFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun onAdImpression() {
    }

    /**
     * Builds a new BackendContextFactory on every call, with a WallClock, an UptimeClock and the
     * holder's context.
     */
    override fun get(): Any {
        val context = (target as ContextHolder).context as Context
        val wallClock = WallClock(12)
        val uptimeClock = UptimeClock()
        return BackendContextFactory(context, wallClock, uptimeClock)
    }

    /**
     * A close click is reported as an IabError with code 5, passed together with two fields of the
     * target.
     */
    override fun onCloseClicked() {
        val activity = target as io.bidmachine.iab.vast.activity.e_2
        activity.m(activity.v, activity.t, IabError(5, "Close button clicked"))
    }

    /**
     * Opening a URL follows the same click path as opening a browser.
     */
    override fun handleOpenUrl(controller: MraidController, url: String) {
        val mraidView = target as MraidView
        if (mraidView.listener != null) {
            mraidView.setLoadingVisible(true)
            val measurer = mraidView.measurer
            if (measurer != null) {
                measurer.onAdClicked()
            }
            mraidView.listener.onOpenUrl(mraidView, url, mraidView)
        }
    }

    /**
     * Creative events reach the listener together with the view, and only when a listener is set.
     */
    override fun handleCreativeEvent(controller: MraidController, event: CreativeEvent) {
        val mraidView = target as MraidView
        val listener = mraidView.listener
        if (listener != null) {
            listener.onCreativeEvent(mraidView, event)
        }
    }

    override fun onCreativeEventReceived(event: CreativeEvent) {
    }
}
