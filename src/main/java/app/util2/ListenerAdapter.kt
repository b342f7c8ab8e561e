/*
 * Routes many unrelated callback interfaces to whatever object is stored in `target`, casting that
 * object to the type each callback expects. The constructors set both `kind` and `target`, and the
 * caller must pair them correctly, because a callback reached with the wrong target type fails
 * with a cast error. Only onItemClick reads `kind`, using it to choose which fragment handles a
 * list tap. The other callbacks turn an instance-ID result bundle into a token or an IOException,
 * forward ad view and interstitial events, settle segment-load results, query a content provider
 * and handle bid responses, which they may add to a shared cache.
 */
package app.util2

import ads.revenue.EventListener
import ads.revenue.EventReporter
import adview.AdContainerView
import adview.AdViewListener
import android.app.Dialog
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.J1_2
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.ads3.AdDialogView as MusicAppDialog
import app.ads3.WidgetPreviewDialog
import app.dialog.MessageDialog
import app.iconpack.ui.ConfigListener
import app.launch.WallpaperLauncher
import utils.MathUtils
import app.ui.ClearDiyCoroutine
import app.ui.dispatch2.DialogButtonListener
import app.ui.dispatch2.ItemUnlockListener
import app.ui.dispatch2.VideoRenderer
import app.ui2.AiPhotoManageFragment
import app.ui2.BaseFragment
import app.ui2.DialogAction
import app.ui2.TeldeRioFragment
import app.ui2.DiyIconFragment
import app.ui2.PermissionDismissListener
import app.ui2.ThemeFragment
import app.ui2.WidgetListFragment2
import androidx.core.content.ContextCompat
import app.weather.DetailLauncher
import browser.UrlOpener
import callback.AdCallback
import checks.Preconditions
import clicks.ClickCallback
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.facebook.E_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.IconPackDiyActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.TeldeRioMode
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.j_2
import common.ContextResolver
import common.Logger
import errors.AdError
import errors.AdErrors
import fontprovider.ProviderQueryClient
import guard.LoadGuard
import io.bidmachine.AdRequest
import io.bidmachine.AdRequestParameters
import io.bidmachine.L0_2
import io.bidmachine.NetworkAdUnitManager
import io.bidmachine.V0_2
import io.bidmachine.r_2
import io.bidmachine.protobuf.AdCacheControl
import io.bidmachine.protobuf.AdCachePlacementControl
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import landing.LandingPageLauncher
import links.ExternalLinkHandler
import loader.Loadable
import loader.Loader
import loader.LoaderCallback
import readiness.ReadyState
import render.RenderError
import retry.LoadErrorAction
import segments.SegmentLoadCallback
import state.StateCallback
import tasks.DispatchRunnable
import tracking.ClickInfo
import visibility.ViewStateListener

/**
 * Which callbacks work depends on what `target` holds, so one instance is normally used for only
 * the interfaces that match its target. Calling any other interface on it ends in a cast error.
 */
class ListenerAdapter(val kind: Int) : Continuation<Bundle, String>, AdShowListener, j_2, DialogButtonListener,
    ConfigListener, ProviderQueryClient, EventListener, LoaderCallback, StateCallback, AdViewListener, L0_2 {
    /**
     * Callbacks that cast with `as T?` (close, queryProvider and the four interstitial forwards)
     * tolerate a null target. Every other callback throws on null.
     */
    var target: Any? = null
    /**
     * Kind 1: each instance creates its own new single-thread executor as the target.
     */
    constructor() : this(1) {
        target = Executors.newSingleThreadExecutor()
    }
    /**
     * Kind 5: the `a(url)` callback hands URLs to this handler.
     */
    constructor(externalLinkHandler: ExternalLinkHandler) : this(5) {
        target = externalLinkHandler
    }
    /**
     * Kind 2. This constructor and the next build the target the same way, except that this one
     * passes null instead of an application id. logEvent later casts the target back to that same
     * type.
     */
    constructor(context: Context) : this(2) {
        target = com.facebook.appevents.m_2(context, null)
    }
    constructor(context: Context, applicationId: String) : this(2) {
        target = com.facebook.appevents.m_2(context, applicationId)
    }
    /**
     * Kind 21. acquireUnstableContentProviderClient returns null when no provider matches the uri.
     * In that case queryProvider returns null and close does nothing.
     */
    constructor(context: Context, uri: Uri) : this(21) {
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }
    /**
     * General form, in which the caller supplies both values. `kind` must match what onItemClick
     * will cast `target` to, for example 9 with TeldeRioFragment or 14 with DiyIconFragment.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    override fun then(task: Task<Bundle>): String {
        // getResult(IOException::class.java) rethrows a task failure of that type directly. A
        // successful task with a null bundle is reported as SERVICE_NOT_AVAILABLE.
        val bundle: Bundle =
            task.getResult(IOException::class.java)
                ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in priority order. A bundle holding both registration_id and error
        // still returns the registration id.
        bundle.getString("registration_id")?.let { return it }
        bundle.getString("unregistered")?.let { return it }
        val error = bundle.getString("error")
        // Example: {error="RST"} throws INSTANCE_ID_RESET, while {error="TIMEOUT"} throws
        // IOException("TIMEOUT").
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // Only a bundle with none of the three keys gets this far. An empty bundle, for instance,
        // is logged and then reported as unavailable.
        val valueOf = bundle.toString()
        // The extra 21 characters are the exact length of "Unexpected response: ", so the builder
        // never grows.
        val sb = StringBuilder(valueOf.length + 21)
        sb.append("Unexpected response: ")
        sb.append(valueOf)
        // The fresh Throwable puts the caller's stack trace into the warning, although nothing is
        // thrown at this point.
        Log.w("FirebaseInstanceId", sb.toString(), Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun onComplete() {
    }

    override fun a(url: String) {
        (target as ExternalLinkHandler).open(url)
    }

    override fun onTextReceived(text: String) {
    }

    override fun onTextDismissed(text: String?) {
    }

    /**
     * A null target, meaning no provider was found, makes this a no-op.
     */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * The event is dropped unless E_2.c() returns true.
     */
    fun logEvent(bundle: Bundle, eventName: String) {
        if (E_2.c()) {
            (target as com.facebook.appevents.m_2).f(bundle, eventName)
        }
    }

    override fun onEventSent(event: String) {

    }

    /**
     * The RenderError is ignored. Only the expiry itself is reported.
     */
    override fun onAdExpired2(error: RenderError) {
        (target as AdCallback).onAdExpired()
    }

    /**
     * The click is reported before the URL opens. The three click handlers differ only in launcher
     * and in the integer passed to ClickCallback: 0 for openClickUrl, 1 for the alternate URL and
     * 2 for click-through.
     */
    override fun onClickThroughUrl(v: AdContainerView, url: String, logExtra: ClickInfo) {
        (target as AdCallback).onAdClicked()
        val context = v.context
        val callback = ClickCallback(logExtra, 2)
        val launcher = UrlOpener.clickThroughLauncher
        com.mbridge.msdk.advanced.signal.c_2.a(launcher, context, url, callback)
    }

    /**
     * The three arguments are unused. The outcome depends only on LoadGuard.isConsistent.
     */
    override fun onLoadEnded(
        mediaLoadData: Loadable,
        loadEventInfo: Long,
        mediaLoadData2: Long
    ) {
        val callback = target as SegmentLoadCallback
        // The flag is read under LoadGuard.lock, but the callback is then settled outside the
        // lock. The decision is therefore based on a value that may change right after it is read.
        val consistent = synchronized(LoadGuard.lock) {
            LoadGuard.isConsistent
        }
        if (!consistent) {
            // An inconsistent state is reported as an IOException wrapping a
            // ConcurrentModificationException, so the result fails through the same path
            // onLoadError uses.
            val error = IOException(ConcurrentModificationException())
            callback.result.fail(error)
        } else {
            callback.complete()
        }
    }

    override fun resetPlayback() {
        (target as VideoRenderer).updateDroppedCounters(0, 1)
    }

    /**
     * The host context is preferred, and the view's own context is used only when hostContext()
     * returns null. If the resolver returns null, no page is opened.
     */
    override fun openLandingPage(v: AdContainerView, q0_: ClearDiyCoroutine) {
        val context = v.hostContext()
        val resolved = ContextResolver.resolve(context ?: v.context, v)
        if (resolved != null) {
            LandingPageLauncher.open(resolved, q0_)
        }
    }

    override fun openClickUrl(v: AdContainerView, url: String, logExtra: ClickInfo) {
        (target as AdCallback).onAdClicked()
        UrlOpener.openUrl(v.context, url, ClickCallback(logExtra, 0))
    }

    override fun attachBanner() {
        val bannerView = target as AdSmallBannerView
        val context = bannerView.context
        // The banner is given its own context, so it needs no context from the caller.
        bannerView.c(context)
    }

    override fun openAlternateClickUrl(v: AdContainerView, url: String, logExtra: ClickInfo) {
        (target as AdCallback).onAdClicked()
        val context = v.context
        val callback = ClickCallback(logExtra, 1)
        val launcher = UrlOpener.alternateLauncher
        com.mbridge.msdk.advanced.signal.c_2.a(launcher, context, url, callback)
    }

    override fun onClose() {
    }

    override fun onShown() {
        (target as AdCallback).onAdShown()
    }

    override fun onAdLoadError(error: RenderError) {
        // Errors are converted to the callback's AdError type before being forwarded.
        // onAdShowError does the same for show failures.
        val adError = AdErrors.fromRenderError(error)
        (target as AdCallback).onAdLoadFailed(adError)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        // The target is cast to a nullable type, so a null target silently drops these four
        // events. A non-null target of any other type throws.
        val listener: AdShowListener? = target as InterstitialAdShowListener?
        listener?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        val listener: AdShowListener? = target as InterstitialAdShowListener?
        listener?.onAdHidden(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        val listener: AdShowListener? = target as InterstitialAdShowListener?
        listener?.onAdShowFailed(molocoAdError)
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        val listener: AdShowListener? = target as InterstitialAdShowListener?
        listener?.onAdShowSuccess(molocoAd)
    }

    /**
     * The view is hidden only while it is attached to a parent. The listener is notified with 0 in
     * every case.
     */
    fun hideAndNotify(imageView: View) {
        if (imageView.getParent() != null) {
            imageView.setVisibility(View.GONE)
        }
        (target as ViewStateListener).onStateChanged(0)
    }

    override fun bindAdView(v: AdContainerView) {
        (target as V0_2).a(v)
    }

    override fun onAdShowError(error: RenderError) {
        val adError = AdErrors.fromRenderError(error)
        (target as AdCallback).onAdShowFailed(adError)
    }

    override fun queryProvider(
        uri: Uri,
        strArr: Array<String>,
        strArr2: Array<String>
    ): Cursor? {
        // A null client, meaning no provider was found for the uri at construction, gives null
        // with no query.
        val client = target as ContentProviderClient? ?: return null
        try {
            // strArr is the projection and strArr2 fills the single "query = ?" placeholder. There
            // is no sort order and no cancellation signal.
            return client.query(
                uri,
                strArr,
                "query = ?",
                strArr2,
                null,
                null
            )
        } catch (e: RemoteException) {
            // A RemoteException, such as the provider's process dying, is logged and reported as a
            // null cursor instead of being thrown.
            Log.w(
                "FontsProvider",
                "Unable to query the content provider",
                e
            )
            return null
        }
    }

    override fun isReady(): Boolean {
        return (target as ReadyState).ready
    }

    /**
     * The network auction result is cleared with null and the auction is then cleared. A pending
     * object from o() gets the failure through its AdRequest (field c). j() runs whether or not
     * anything was pending.
     */
    override fun n(error: AdError) {
        val controller = target as J1_2
        (controller.d as NetworkAdUnitManager).notifyNetworkAuctionResult(null)
        (controller.d as NetworkAdUnitManager).notifyNetworkClearAuction()
        val pending = controller.o()
        if (pending != null) {
            val request = pending as io.bidmachine.e_2
            request.c.processApiRequestLoadedFail(request.b, error)
        }
        controller.j()
    }

    override fun onLoadCanceled(mediaLoadData: Loadable, loadEventInfo: Long, mediaLoadData2: Long, z: Boolean) {

    }

    /**
     * Each load error fails the shared result with the same exception. The fixed
     * Loader.ERROR_ACTION is returned whatever the error count `i` is.
     */
    override fun onLoadError(mediaLoadData: Loadable, loadEventInfo: Long, mediaLoadData2: Long, iOException: IOException, i: Int): LoadErrorAction {
        (target as SegmentLoadCallback).result.fail(iOException)
        return Loader.ERROR_ACTION
    }

    override fun onLoadCompleted(mediaLoadData: Loadable, loadEventInfo: Long, mediaLoadData2: Long, i: Int) {

    }

    override fun onItemClick(i: Int) {
        // Kinds 9, 10, 11, 13 and 14 each select a fragment type. Any other kind falls through to
        // the WidgetListFragment2 branch.
        when (kind) {
            9 -> {
                val teldeRioFragment = target as TeldeRioFragment
                // Taps count only when status is 1. The selected tab then decides the meaning: tab
                // 0 picks a shape, tab 1 calls onColorModeClicked with false and tab 2 calls it
                // with true.
                if (teldeRioFragment.status == 1 && (teldeRioFragment.binding.tabLayout as TabLayout).selectedTabPosition == 0) {
                    val mode = teldeRioFragment.getModel().items[i] as TeldeRioMode
                    // Only entries of type 1 are shapes. Tapping any other entry on this tab does
                    // nothing.
                    if (mode.type != 1) {
                        return
                    }
                    teldeRioFragment.shape = mode.shape
                    val adapter = teldeRioFragment.getModel()
                    // map builds a fresh list, so setItems receives a new instance instead of the
                    // list it is reading from. Example: after picking shape S, every type-1 entry
                    // is copied with selected true if its shape is S and false otherwise, and
                    // entries of other types are left as they were.
                    val modes = Collections.unmodifiableList(teldeRioFragment.getModel().items)
                    // Mark only the shape-type entry matching the chosen shape as selected
                    adapter.setItems(modes.map { item ->
                        var controlMode = item as TeldeRioMode
                        if (controlMode.type == 1) {
                            controlMode = controlMode.copy(selected = controlMode.shape == teldeRioFragment.shape)
                        }
                        controlMode
                    })
                    // The view is pushed only after fragment.shape and the list both reflect the
                    // new choice.
                    teldeRioFragment.pushConfigToView()
                    return
                }
                if (teldeRioFragment.status == 1 && (teldeRioFragment.binding.tabLayout as TabLayout).selectedTabPosition == 1) {
                    teldeRioFragment.onColorModeClicked(i, false)
                    return
                }
                if (teldeRioFragment.status == 1 && (teldeRioFragment.binding.tabLayout as TabLayout).selectedTabPosition == 2) {
                    teldeRioFragment.onColorModeClicked(i, true)
                }
            }
            10 -> {
            val themeFragment = target as ThemeFragment
            // In delete mode a tap only refreshes the action button from the current selection.
            // Example: 3 selected enables it with delete_xxx(3, theme), while a null or empty
            // selection shows 0 and disables it.
            if (themeFragment.editMode == DialogAction.DELETE) {
                val selected = themeFragment.selectedItems()
                val size = if (selected != null) selected.size else 0
                (themeFragment.listBinding().actionButton as TextView).isEnabled = size > 0
                (themeFragment.listBinding().actionButton as TextView).text = themeFragment.getString(
                    R.string.delete_xxx,
                    size,
                    themeFragment.getString(R.string.theme)
                )
                return
            }
            // The item is read before the activity check, so an out-of-range index throws even
            // when the fragment is detached.
            val g = themeFragment.listAdapter().items[i] as SourceBrief
            themeFragment.getActivity()?.let { context ->
                val bVar: SourceBrief = g
                // The install screen receives storageKey, but the analytics event below logs the
                // item's `key`. The two values come from different fields.
                Intent(context, ThemeInstallActivity::class.java)
                    .putExtra("key", bVar.storageKey)
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    .also { themeFragment.startActivity(it)
                    // The event name is the fragment's prefix plus "_Item_onClick", for example
                    // "P_Item_onClick" when the prefix is "P".
                    themeFragment.eventPrefix.let { "${it}_Item_onClick" }.also { it1 ->
                        EventReporter.logEvent(
                            Bundle().apply { putString("key", bVar.key) },
                            it1
                        )
                    }
                }
            }
            }
            11 ->  {
                val fragment = target as BaseFragment
                // This is the same delete-mode button refresh as kind 10, with the widget label in
                // the text.
                if (fragment.editMode == DialogAction.DELETE) {
                    val j2 = fragment.selectedItems()
                    val size2 = if (j2 != null) j2.size else 0
                    (fragment.listBinding().actionButton as TextView).isEnabled = size2 > 0
                    (fragment.listBinding().actionButton as TextView).text = fragment.getString(
                        R.string.delete_xxx,
                        size2,
                        fragment.getString(R.string.widget)
                    )
                    return
                }
                val g2 = fragment.listAdapter().items[i] as SourceBrief
                fragment.getActivity()?.let {
                    // checkSelfPermission returning 0 means the permission is granted. Only widget
                    // type 12 needs coarse location, and any other type passes this check
                    // directly.
                    if (g2.widgetType != 12 || ContextCompat.checkSelfPermission(it, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        if (g2.widgetType == 17) {
                            // A music widget (type 17) goes ahead only when music is supported and
                            // MUSIC_OPEN_APP in the private "ad_mediation_prefs" file is
                            // non-empty. Otherwise the chooser dialog is shown and the tap ends
                            // with no install and no event.
                            var musicAppChosen = false
                            if (MathUtils.isMusicSupported(it)) {
                                val sharedPreferences: SharedPreferences = it.applicationContext
                                    .getSharedPreferences("ad_mediation_prefs", 0)
                                val musicApp = sharedPreferences.getString("MUSIC_OPEN_APP", "")
                                musicAppChosen = musicApp != null && musicApp.length != 0
                            }
                            if (!musicAppChosen) {
                                // The dialog is created only when fragment.musicDialog is null. A
                                // tap while that field is still set returns without showing
                                // anything.
                                if (fragment.musicDialog == null) {
                                    val viewLifecycleOwner: LifecycleOwner = fragment.getViewLifecycleOwner()
                                    val musicAppDialog = MusicAppDialog(
                                        it,
                                        viewLifecycleOwner
                                    )
                                    fragment.musicDialog = musicAppDialog
                                    musicAppDialog.setOnDismissListener(PermissionDismissListener(fragment, 1))
                                    val dialog: Dialog? = fragment.musicDialog
                                    dialog?.show()
                                }
                                return
                            }
                        }
                        // Type 9 opens a preview dialog with an unlock listener. Every other type,
                        // including type 12 once permission is granted and type 17 once an app is
                        // chosen, is installed directly.
                        if (g2.widgetType == 9) {
                            val previewMode = fragment.previewMode
                            val unlockListener = ItemUnlockListener(fragment, 5)
                            WidgetPreviewDialog(it, g2, previewMode, unlockListener, true).show()
                        } else {
                            val bVar2: SourceBrief = g2
                            // The entity uses the item's storageKey, a size of 1 and the item's
                            // own widget type.
                            val myWidgetEntity = MyWidgetEntity(bVar2.storageKey, size = 1, widgetType = bVar2.widgetType)
                            fragment.getActivity()?.let { activity ->
                                DetailLauncher.install(activity, myWidgetEntity, true, false, false)
                            }
                        }
                        // This event is logged for both the preview path and the install path.
                        fragment.eventPrefix.let { "${it}_Item_onClick" }.also { it1 ->
                            EventReporter.logEvent(
                                Bundle().apply { putString("key", g2.key) }, it1
                            )
                        }
                    } else {
                        // Without location permission, a cancelable message dialog is shown under
                        // the tag "location_permission" in the child fragment manager, and nothing
                        // is installed or logged.
                        val permissionDismissListener = PermissionDismissListener(fragment, 0)
                        val childFragmentManager: FragmentManager = fragment.getChildFragmentManager()
                        MessageDialog().also {
                            it.isCancelable = true
                            it.titleRes = R.string.location_permission_desc
                            it.dismissListener = permissionDismissListener
                        }.show(childFragmentManager, "location_permission")
                    }
                }
            }
            13 -> {
                val fragment = target as AiPhotoManageFragment
                // In delete mode only the button is refreshed. Unlike kinds 10 and 11, there is no
                // early return, because the open path sits in the else branch.
                if (fragment.editMode == DialogAction.DELETE) {
                    val j2 = fragment.selectedItems()
                    val size2 = if (j2 != null) j2.size else 0
                    (fragment.listBinding().actionButton as TextView).isEnabled = size2 > 0
                    (fragment.listBinding().actionButton as TextView).text = fragment.getString(
                        2132017356,
                        size2
                    )
                } else {
                    val g2 = fragment.listAdapter().items[i] as SourceBrief
                    fragment.getActivity()?.let { context ->
                        val bVar: SourceBrief = g2
                        // The wallpaper screen is opened straight from the item. The event is
                        // logged only when the activity is non-null.
                        WallpaperLauncher.start(context, bVar, true, true, 0)
                        fragment.eventPrefix.let { "${it}_Item_onClick" }.also { it1 ->
                            EventReporter.logEvent(
                                Bundle().apply { putString("key", bVar.key) },
                                it1
                            )
                        }
                    }
                }
            }
            14 -> {
                val fragment = target as DiyIconFragment
                val activity: Context? = fragment.getActivity()
                // Even delete mode needs an attached activity here, so taps on a detached fragment
                // are ignored.
                activity?.let { context ->
                    if (fragment.editMode == DialogAction.DELETE) {
                        // Only this kind toggles the tapped item's selection before the action
                        // button is refreshed.
                        fragment.listAdapter().toggleItemSelection(i)
                        val j3 = fragment.selectedItems()
                        val i3 = if (j3 != null) j3.size else 0
                        (fragment.listBinding().actionButton as TextView).isEnabled = i3 > 0
                        (fragment.listBinding().actionButton as TextView).text = fragment.getString(
                            2132017355,
                            i3
                        )
                        return
                    }
                    val key = (fragment.listAdapter().items[i] as DiyIconPackEntity).key
                    // The activity is started from the fragment's activity context. The event name
                    // is fixed rather than built from a prefix.
                    Intent(context, IconPackDiyActivity::class.java)
                        .putExtra("key", key)
                        .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                        .also { context.startActivity(it)
                        EventReporter.logEventName("A_MyIcon_Item_onClick")
                    }
                }
            }
            else -> {
                // The as? cast skips entries that are not WidgetItems, such as headers, without
                // error.
                val fragment = target as WidgetListFragment2
                (fragment.getAdapter().items[i] as? WidgetItem)?.let { widgetItem ->
                    if (fragment.isUnlocked || fragment.isPro || !widgetItem.isLock) {
                        // An item can be applied when the fragment is unlocked, the user is pro,
                        // or the item itself is not locked. Otherwise the item is unlocked through
                        // an ad, and a different event name is logged.
                        WidgetListFragment2.applyItemState(fragment, widgetItem)
                        EventReporter.logEventName("A_T_Install_Wi_Install_onClick")
                    } else {
                        fragment.unlockWithAd(widgetItem, true)
                        EventReporter.logEventName("A_T_Install_Wi_Item_onClick")
                    }
                }
            }
        }
    }

    override fun a(response: io.bidmachine.k) {
        val controller = target as J1_2
        // idle is 0 only when the flags g and f are both false and weak reference e still holds
        // its referent. Example: f set to true gives 1, so the response is marked Idle and is not
        // delivered.
        val idle: Int = if (!(controller.g as AtomicBoolean).get() && !(controller.f as AtomicBoolean).get() &&
            (controller.e as WeakReference<*>).get() != null) 0 else 1
        response.k(if (idle != 0) r_2.Idle else r_2.Busy)
        val cache = io.bidmachine.q_2.a()
        // Caching depends only on the response's cache-control field. Delivery further down runs
        // whether or not the response is cached.
        if (response.j == AdCacheControl.AD_CACHE_CONTROL_ENABLED) {
            Logger.log("AdResponseManager", io.bidmachine.c_2(response, 17))
            // Store the response, evicting a cached one once the placement limits are reached
            synchronized(cache.a) {
                // Only cached entries whose parameters match this response's parameters are
                // counted, or considered for eviction or retention.
                val adRequestParameters: AdRequestParameters = response.c
                var busyResponse: io.bidmachine.k? = null
                var idleResponse: io.bidmachine.k? = null
                var busyCount = 0
                var matchedCount = 0
                for (next in cache.b as ArrayList<io.bidmachine.k>) {
                    if (!adRequestParameters.isParametersMatched(next.c)) {
                        continue
                    }
                    matchedCount++
                    if (next.g() == r_2.Idle) {
                        // Among matching Idle entries, the one with the smallest h.c is kept, and
                        // the earlier one wins a tie. Example: values 9, 4 and 4 keep the first
                        // entry with 4.
                        if (idleResponse != null && !(idleResponse.h.c > next.h.c)) {
                            continue
                        }
                        idleResponse = next
                    } else if (next.g() == r_2.Busy) {
                        busyCount++
                        if (busyResponse == null) {
                            busyResponse = next
                        }
                    }
                }
                // evicted is only a candidate. It is removed only if the size check below also
                // applies.
                var evicted: io.bidmachine.k?
                if (response.g() == r_2.Busy && busyResponse != null) {
                    // With no control for this ads type, or with a limit of 0 or less, the
                    // defaults are 2 retained Busy entries and 8 cached entries.
                    val control = io.bidmachine.q_2.d[adRequestParameters.getAdsType().getName()] as AdCachePlacementControl?
                    val maxRetainCount: Int = if (control != null) control.maxRetainCount else 0
                    // Example: a Busy response, two matching Busy entries A and B, and the default
                    // limit of 2 give 2 >= 2. A is switched to Idle and becomes the candidate,
                    // unless an Idle entry has an h.c no larger than A's.
                    if (busyCount >= (if (maxRetainCount <= 0) 2 else maxRetainCount)) {
                        busyResponse.k(r_2.Idle)
                        evicted = if (idleResponse != null && !(idleResponse.h.c > busyResponse.h.c)) idleResponse else busyResponse
                    } else {
                        evicted = idleResponse
                    }
                } else {
                    evicted = idleResponse
                }
                val control = io.bidmachine.q_2.d[adRequestParameters.getAdsType().getName()] as AdCachePlacementControl?
                val maxCacheSize: Int = if (control != null) control.maxCacheSize else 0
                // When the cache is under the limit, or there is no candidate, the response is
                // added without removing anything.
                if (matchedCount >= (if (maxCacheSize <= 0) 8 else maxCacheSize) && evicted != null) {
                    // Example: 8 matching entries and an Idle candidate with h.c 5. A response
                    // with h.c 7 replaces the candidate, while one with h.c 3 is not stored at
                    // all.
                    if (!(response.h.c >= evicted.h.c)) {
                        // This exits only the synchronized block. Delivery below still runs for a
                        // response that was not cached.
                        return@synchronized
                    }
                    // h(true) is called on the removed entry before it leaves the list.
                    evicted.h(true)
                    cache.b.remove(evicted)
                }
                cache.b.add(response)
            }
        }
        // Responses marked Idle go to i() instead of being delivered, and the controller's j() is
        // not called on this path.
        if (idle != 0) {
            response.i()
        } else {
            ((target as J1_2).d as NetworkAdUnitManager).notifyNetworkAuctionResult(response.m)
            // The controller that produced the pending request receives the response, with the
            // auction URL set on that request first.
            val current = target as J1_2
            val pending = current.o()
            if (pending != null) {
                val request = pending as io.bidmachine.e_2
                val auctionUrl = request.a
                val adRequest: AdRequest = request.c
                adRequest.setAuctionUrl(auctionUrl)
                adRequest.processApiRequestSuccess(response)
            } else {
                // With no pending request, the response is marked Idle again, because nothing took
                // it.
                response.k(r_2.Idle)
            }
            // j() runs after delivery whether or not a request was pending.
            current.j()
        }
    }

    override fun onSurfaceReady() {
        val b = target as VideoRenderer
        // A null surface throws here, before any event is posted or the flag is set.
        Preconditions.checkStateNotNull(b.surface)
        val surface = b.surface
        val dispatcher = b.eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            // The timestamp is taken when this callback runs, not when the posted runnable
            // executes.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(DispatchRunnable(dispatcher, surface, elapsedRealtime, 2))
        }
        b.firstFrameReported = true
    }
}
