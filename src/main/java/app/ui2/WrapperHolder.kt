/*
 * Adapts one wrapped object, held in target, to many unrelated callback interfaces, with kind
 * recording which role an instance plays. The constructors fix kind and build or store target: a
 * bare kind creates a buffer, helper, registry, node array or item store, and the other
 * constructors wrap a View, a copied Bundle, a content provider client or a ContentInfo. Most
 * methods cast target to the one type they need, so a call on an instance of a different kind ends
 * in a ClassCastException. Only dispatchEvent, onSuccess(Any?) and toString branch on kind; every
 * other method assumes the caller picked the matching instance. Groups include notification-key
 * reading with prefix fallback, loader aggregation over an array, ad and network callback
 * forwarding, node list upkeep, tag peeking and search-click analytics.
 */
package app.ui2

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.ImageView

import androidx.media3.common.Metadata

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

import accessibility.Item
import accessibility.LegacyHelper
import accessibility.LegacyHelperV26
import ads.revenue.EventReporter
import apierrors.ApiError
import banner.AdHandle
import banner.AdRunnable
import commands.CommandListener
import compat.ResourceHandle
import compat.ViewHook
import app.iconpack.ui.ConfigListener
import definition.Definition
import app.dialog.UnlockCallback
import download.DownloadedStore
import errors.ErrorCallback
import handler.EventHandler
import imaging.Completer
import layouts.Group
import layouts.Layout
import loader.MediaLoader
import mediation.MediationHolder
import app.ui.Message
import metadata.MetadataFactory
import nodes.NodeArray
import app.dispatch.ActivityObserver
import pages.Page
import phase.PhaseListener
import phase.PhaseRunnable
import phase.PlayerController
import phase.PlayerState
import pointer.Node
import referrer.ReferrerHolder
import registry.DefinitionRegistry
import results.ResultListener
import dispatch.TaskRunner
import scheduling.Scheduler
import sizing.Size
import app.model.SourceType
import state.LoadState
import store.ItemStore
import tasks.MainThread
import tasks.TaskCallback
import tasks.Tasks
import text.TextChecks
import threads.UiTasks

import io.bidmachine.AdListener
import io.bidmachine.AdView
import io.bidmachine.IAd
import io.bidmachine.InternalNetworkInitializationCallback
import io.bidmachine.NetworkAdapter
import io.bidmachine.NetworkInitializationCallback

import java.io.EOFException
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONException

/**
 * Multi-purpose callback whose behaviour depends on [kind]; [target] holds the wrapped object.
 */
class WrapperHolder(public val kind: Int, flag: Boolean) : ConfigListener, UnlockCallback, ErrorCallback, CommandListener, AdListener<IAd>,
    NetworkInitializationCallback, ResourceHandle, MediaLoader, BiddingTokenCallback,
    PAGInterstitialAdInteractionListener, PhaseListener, TaskCallback, org.chromium.net.c_2, ResultListener {
    /**
     * Holds the wrapped object for the current kind. It is public and mutable, so code outside the
     * constructors may replace it. For kind 7 it can be null when no provider matches the Uri, and
     * m and close allow for that.
     */
    var target: Any? = null

    /** The target, as DispatchClickListener kind 7 reads it (the fragment host of a theme row). */
    val router: Any? get() = target

    /**
     * Stores the given value unchanged under any kind, with no check that it fits the methods that
     * kind will call.
     */
    constructor(value: Any?, kind: Int) : this(kind, false) {
        target = value
    }

    /**
     * Picks target from kind alone, and any kind not listed gets an ItemStore; for example kind 3
     * yields an ItemStore. Kind 19 chooses between the two helpers by API level, with 26 or higher
     * getting LegacyHelperV26. Kind 28 starts a NodeArray backed by 16 empty slots.
     */
    constructor(kind: Int) : this(kind, false) {
        when(kind) {
            5 -> target = M1.l_2(10)
            19 -> target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LegacyHelperV26(this)
            } else {
                LegacyHelper(this)
            }
            24 -> target = DefinitionRegistry()
            28 -> target = NodeArray(arrayOfNulls<Node>(16))
            else -> target = ItemStore()
        }
    }

    /**
     * On API 30 or higher the ViewHook also gets the view assigned after construction. Older
     * levels use the other wrapper built from the same view and argument.
     */
    constructor(view: View) : this(16, false) { // for 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            target = ViewHook(view, 5)
                .also { it.view = view }

        } else {
            target = io.bidmachine.A0_2(view, 5)
        }
    }

    /**
     * Copies the bundle, so later changes to the caller's bundle do not reach the
     * getValueWithFallback family of readers that work on this kind.
     */
    constructor(bundle: Bundle) : this(21, false) { // for 21
        target = Bundle(bundle)
    }

    /**
     * The unstable client is held until close() releases it, and m() queries through it.
     * acquireUnstableContentProviderClient returns null when no provider matches the Uri, which
     * leaves target null.
     */
    constructor(context: Context, uri: Uri) : this(7, false) {
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(obj: ContentInfo) : this(15, false) {
        target = obj
    }

    companion object {
        /**
         * Returns whether the notification is enabled.
         */
        @JvmStatic
        fun isNotificationEnabled(bundle: Bundle): Boolean {
            // Only the exact string "1" counts, so "true" returns false here, unlike in
            // getBooleanValue. The short-prefix key is checked first and the long form second.
            if ("1" == bundle.getString("gcm.n.e")) {
                return true
            }

            // The replacement turns the short key into its long form, "gcm.notification.e", the
            // same mapping getValueWithFallback uses.
            if ("1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))) {
                return true
            }
            return false
        }

        /** Strips the `gcm.n.` prefix from the given key. */
        @JvmStatic
        fun stripPrefix(key: String): String {
            // Used only to shorten keys in log messages; for example "gcm.n.title" becomes
            // "title", and a key without the prefix is returned unchanged.
            return if (key.startsWith("gcm.n.")) {
                key.substring("gcm.n.".length)
            } else {
                key
            }
        }
    }

    private fun onErrorIgnored(error: Message) {}

    fun onCommand(viewId: Int, action: Int, arguments: Bundle?) = false

    /**
     * Target must be a ThemeInstallWallpaperFragment, and the unlock request always passes false.
     */
    override fun onUnlock() {
        (target as ThemeInstallWallpaperFragment).requestUnlock(false)
    }

    /**
     * Target's fields are regrouped into the Group's argument order. Fields a through d go first
     * as pages, then e and f as the primary and secondary layouts, then g. Any field may be null.
     */
    override fun buildAdapter(): Any {
        val spec = target as androidx.appcompat.widget.J1_2
        val first = spec.a as Page?
        val primaryLayout = spec.e as Layout?
        val secondaryLayout = spec.f as Layout?
        val second = spec.b as Page?
        val third = spec.c as Page?
        val fourth = spec.d as Page?
        val links = spec.g as com.facebook.applinks.a_2?
        return Group(first, second, third, fourth, primaryLayout, secondaryLayout, links)
    }

    override fun dispatchEvent(msg: Message) {
        // Kind 6 routes the message to onMessage, kind 9 drops it, and every other kind passes it
        // to onFallback.
        if (kind == 6) {
            (target as EventHandler).onMessage(msg)
        } else if (kind == 9) {
            // nothing to report for this kind
        } else {
            (target as EventHandler).onFallback(msg)
        }
    }

    fun submitDefinition(definition: Definition) {
        // Registers the definition with the registry built for kind 24, then hands whatever
        // register returns to the scheduler.
        Scheduler.submit((target as DefinitionRegistry).register(definition))
    }

    /**
     * Target must be an Array of MediaLoader, and the position goes to each loader in array order.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        (target as Array<MediaLoader>).let {
            for (loader in it) {
                loader.reevaluateBuffer(positionUs)
            }
        }
    }

    override fun reset() {
    }

    override fun onError(t: Throwable?) {
        com.facebook.appevents.o_2.l(t)
    }

    override fun execute(completion: Any?) {
        // Passes this instance along with the completion value, so the scheduler can call back
        // into the same wrapper.
        Scheduler.dispatch(this, completion)
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val pfd = target as ParcelFileDescriptor
        // A statSize of -1 means the descriptor is not a regular file, such as a pipe or socket.
        // It is closed before the throw so it does not leak. On success, ownership passes to the
        // AutoCloseInputStream, and closing the returned channel's stream closes the descriptor.
        if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        }
        return ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
    }

    fun findItem(position: Int): Item? = null

    fun getSpan(position: Int): Item? = null

    /**
     * The index moves forward only when a node is kept, because removeAt shifts later nodes down
     * into slot i. Example: with [A attached, B detached, C attached], A is kept and i becomes 1.
     * B is removed, which moves C to slot 1. C is then kept, and the loop ends with size 2.
     */
    fun cleanupNodes() {
        var i = 0
        var vg: Node
        val nodes = target as NodeArray
        while (i < nodes.size) {
            vg = nodes.items[i] as Node
            if (vg.state.attached) {
                i++
                vg.onAttached()
            } else {
                nodes.removeAt(i)
                vg.onRemoved()
            }
        }
    }

    /**
     * Returns true as soon as one loader reports loading; an empty array returns false.
     */
    override fun isLoading(): Boolean {
        (target as Array<MediaLoader>).let {
            for (loader in it) {
                if (loader.isLoading) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Long.MIN_VALUE from a loader means it has nothing buffered to report, so it is skipped. The
     * minimum of the rest is returned. Example: 5000, MIN_VALUE and 3000 give 3000. If every
     * loader reports MIN_VALUE, or the array is empty, the MAX_VALUE seed survives and MIN_VALUE
     * is returned.
     */
    override fun getBufferedPositionUs(): Long {
        return (target as Array<MediaLoader>).let {
            var bufferedPositionUs = Long.MAX_VALUE
            for (loader in it) {
                val rendererBufferedPositionUs = loader.bufferedPositionUs
                if (rendererBufferedPositionUs != Long.MIN_VALUE) {
                    bufferedPositionUs = Math.min(bufferedPositionUs, rendererBufferedPositionUs)
                }
            }
            if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
        }
    }

    /**
     * Same rule as getBufferedPositionUs, applied to next load positions: the smallest reported
     * value wins, and MIN_VALUE comes back when no loader reports one.
     */
    override fun getNextLoadPositionUs(): Long {
        return (target as Array<MediaLoader>).let {
            var nextLoadPositionUs = Long.MAX_VALUE
            for (loader in it) {
                val rendererNextLoadPositionUs = loader.nextLoadPositionUs
                if (rendererNextLoadPositionUs != Long.MIN_VALUE) {
                    nextLoadPositionUs = Math.min(nextLoadPositionUs, rendererNextLoadPositionUs)
                }
            }
            if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
        }
    }

    /**
     * Repeats passes until no loader makes progress or none has a next load position. The result
     * is true if any loader progressed in any pass. Each pass recomputes the overall next load
     * position, so loaders that fall behind after another one loads are picked up in the next
     * pass.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var continuedLoading = false
        while (true) {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return continuedLoading
            }
            var madeProgress = false
            (target as Array<MediaLoader>).let { loaders ->
                for (loader in loaders) {
                    val rendererNextLoadPositionUs = loader.nextLoadPositionUs
                    // A loader is continued if it holds the earliest next load position, or if its
                    // next load position is at or before positionUs. Example: with positionUs
                    // 10000 and loaders at 8000 and 12000, the overall position is 8000. Only the
                    // first loader qualifies, because 12000 is neither 8000 nor at or before
                    // 10000.
                    if (rendererNextLoadPositionUs == nextLoadPositionUs
                        || (rendererNextLoadPositionUs != Long.MIN_VALUE && rendererNextLoadPositionUs <= positionUs)) {
                        // The non-short-circuit or makes every qualifying loader continue, even
                        // after an earlier one has already made progress.
                        madeProgress = madeProgress or loader.continueLoading(positionUs)
                    }
                }
            }
            continuedLoading = continuedLoading or madeProgress
            if (!madeProgress) {
                return continuedLoading
            }
        }
    }

    /**
     * Target must be a MediationHolder; when its adCallback is null the click is not reported.
     */
    override fun onAdClicked() {
        (target as MediationHolder).adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        (target as MediationHolder).adCallback?.onAdClosed()
    }

    /**
     * Open is reported before impression, and neither is reported when there is no callback. The
     * callback is read again for the impression, so a callback cleared during onAdOpened skips it.
     */
    override fun onAdShowed() {
        (target as MediationHolder).let {
            val callback = it.adCallback
            if (callback != null) {
                callback.onAdOpened()
                it.adCallback?.reportAdImpression()
            }
        }
    }

    /**
     * The token is forwarded as received, including null.
     */
    override fun onBiddingTokenCollected(token: String?) {
        (target as SignalCallbacks).onSuccess(token)
    }

    /**
     * Both flags are set before the waiting callbacks run, so a callback that checks the adapter
     * sees it initialized. The set is cleared after the loop so each queued callback fires once;
     * clearing it first would leave them all unnotified.
     */
    override fun onSuccess() {
        (target as NetworkAdapter).let {
            it.isInitialized.set(true)
            it.isInitializing.set(false)
            for (callback in it.initializeCallbackSet) {
                (callback as InternalNetworkInitializationCallback).onSuccess(it)
            }
            it.initializeCallbackSet.clear()
        }
    }

    /**
     * Both flags are cleared and each waiting callback gets the adapter and the error text, which
     * may be null. The set is then emptied in the same way as in onSuccess.
     */
    override fun onFail(error: String?) {
        (target as NetworkAdapter).let {
            it.isInitialized.set(false)
            it.isInitializing.set(false)
            for (callback in it.initializeCallbackSet) {
                (callback as InternalNetworkInitializationCallback).onFail(it, error)
            }
            it.initializeCallbackSet.clear()
        }
    }

    /**
     * This and the following accessors serve kind 15 and read straight from the wrapped
     * ContentInfo.
     */
    override fun getContentInfo(): ContentInfo = (target as ContentInfo)

    /**
     * Only kind 15 prints the wrapped ContentInfo inside braces; every other kind uses the default
     * Object string.
     */
    override fun toString(): String = when(kind) {
        15 -> "ContentInfoCompat{" + target as ContentInfo + "}"
        else -> super.toString()
    }

    override fun getSource(): Int = (target as ContentInfo).source

    override fun getClipData(): ClipData = (target as ContentInfo).clip

    override fun getFlags2(): Int = (target as ContentInfo).flags

    /**
     * Returns null when there is no client or when the provider throws RemoteException, for
     * example because its process died. The selection clause is fixed as "query = ?", and the
     * selection parameter supplies its argument. A null url throws a NullPointerException.
     */
    override fun m(url: Uri?, projection: Array<out String>?, selection: Array<out String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        try {
            return client.query(url!!, projection, "query = ?", selection, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * Releases the client from the Uri constructor; it does nothing when target is null.
     */
    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * The result type depends on kind. Kind 6 expects a String for onText, and kind 9 expects a
     * Bitmap for the Completer's view, which must be an ImageView. Every other kind expects a Uri,
     * wrapped in a TaskRunner of kind 5 and run through UiTasks.
     */
    override fun onSuccess(`object`: Any?) {
        when(kind) {
            6 -> {
                val result = `object` as String
                (target as EventHandler).onText(result)
            }
            9 -> {
                val bitmap = `object` as Bitmap
                ((target as Completer).view as ImageView).setImageBitmap(bitmap)
            }
            else -> {
                val uri = `object` as Uri
                UiTasks.run(TaskRunner(5, target as EventHandler, uri))
            }
        }
    }

    /**
     * Returns while any phase in the queue has not loaded. When every phase has loaded, loading is
     * completed and the notifier is told only if finishLoading(true) reports true.
     */
    override fun onPhaseLoaded(phase: PlayerState) {
        (target as PlayerController).let {
            com.facebook.appevents.o_2.h(it.tag, "onAdPhaseLoaded (%s)", false, phase)
            for (piece in it.phases as ConcurrentLinkedQueue<PlayerState>) {
                if (!piece.loadState.isLoaded()) {
                    return
                }
            }
            it.completeLoading()
            if (it.state.finishLoading(true)) {
                it.notifier.notifyAdLoaded(it)
            }
        }
    }

    /**
     * The failed phase is logged, scheduled for destruction through PhaseRunnable(it, 0) and
     * removed. What follows depends on the group's state. If the group had already loaded and been
     * shown, a failure message naming the cache type is delivered and the controller is destroyed.
     * If it had loaded but not been shown, it is marked expired. If it had not loaded, the load
     * failure is reported when finishLoading(false) reports true.
     */
    override fun onPhaseFailed(phase: PlayerState, error: Message) {
        (target as PlayerController).let {
            com.facebook.appevents.o_2.h(it.tag, "onAdPhaseFailToLoad (%s) - %s", true, phase, error)
            com.facebook.appevents.o_2.h(it.tag, "removeAndDestroyAdPhaseController (%s)", false, phase)
            Tasks.deliver(phase, PhaseRunnable(it, 0))
            it.removePhase(phase)
            val group = it.state
            val loaded = group.isLoaded()
            val notifier = it.notifier
            if (loaded) {
                if ((group.shown as AtomicBoolean).get()) {
                    Tasks.deliver(
                        Message("Fail to load after show (CacheType - ${it.cacheSettings.cacheType}) - $error"),
                        PhaseRunnable(it, phase)
                    )
                    it.destroy()
                } else {
                    // compareAndSet succeeds only for the first caller, so the Expired status and
                    // the notice to the handle happen at most once per group.
                    val expired = (group.expired as AtomicBoolean).compareAndSet(false, true)
                    if (expired) {
                        group.setStatus(LoadState.Expired)
                    }
                    if (expired) {
                        // The listener is held weakly; if it has been collected, the group still
                        // expires but no handle is told.
                        val handle = (notifier.listenerRef as WeakReference<*>).get() as AdHandle?
                        if (handle != null) {
                            val handleState = handle.state
                            // The handle keeps its own expired flag, guarded the same way, so it
                            // is notified at most once even if several groups expire.
                            val handleExpired = (handleState.expired as AtomicBoolean).compareAndSet(false, true)
                            if (handleExpired) {
                                handleState.setStatus(LoadState.Expired)
                            }
                            if (handleExpired) {
                                com.facebook.appevents.o_2.h(handle.tag, "notifyAdExpired", false)
                                // The expiry runnable, kind 6, is posted to the main thread rather
                                // than run on the caller's thread.
                                MainThread.post(AdRunnable(handle, 6))
                            }
                        }
                    }
                }
            } else if (group.finishLoading(false)) {
                notifier.notifyAdLoadFailed(it, error)
            }
        }
    }

    override fun onVisibilityChanged(tag: Any?) {
        // The tag must be a Boolean or this cast throws; the observer, if any, is told of the
        // change whatever the value.
        tag as Boolean
        (target as PlayerState).observer?.onChanged()
    }

    /**
     * Returns null when the value is missing, empty or not an int. Example: "12" gives 12, and
     * "abc" logs a warning and gives null.
     */
    fun getIntValue(key: String): Int? {
        val parseIntValue: String? = getValueWithFallback(key)
        if (!TextUtils.isEmpty(parseIntValue)) {
            try {
                return java.lang.Integer.parseInt(parseIntValue)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", java.lang.StringBuilder()
                    .append("Couldn't parse value of ")
                    .append(stripPrefix(key))
                    .append("(")
                    .append(parseIntValue)
                    .append(") into an int")
                    .toString())
            }
        }
        return null
    }

    /**
     * Resolution order: the literal value, then a string resource named by key + "_loc_key",
     * formatted with arguments from key + "_loc_args". Example: for key "gcm.n.title" with no
     * direct value, the resource name is read from "gcm.n.title_loc_key". It returns null if that
     * name is empty or names no string resource.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val value: String? = getValueWithFallback(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceName: String? = getValueWithFallback("" + key + "_loc_key")
        if (TextUtils.isEmpty(resourceName)) {
            return null
        }
        val resId: Int = resources.getIdentifier(resourceName, "string", packageName)
        if (resId == 0) {
            Log.w("NotificationParams",
                stripPrefix("" + key + "_loc_key") + " resource not found: " + key + " Default value will be used.")
            return null
        }
        var formatArgs: Array<String?>?
        val json: JSONArray? = getJsonArrayValue("" + key + "_loc_args")
        if (json == null) {
            formatArgs = null
        } else {
            // Each JSON element is turned into a String with optString, so numbers in the array
            // reach the format as text.
            formatArgs = arrayOfNulls<String>(json.length())
            for (index in formatArgs.indices) {
                formatArgs[index] = json.optString(index)
            }
        }
        var result: String?
        if (formatArgs == null) {
            result = resources.getString(resId)
        } else {
            try {
                // A format with more placeholders than supplied arguments throws
                // MissingFormatArgumentException; this is logged and null is returned instead of
                // the unformatted string.
                result = resources.getString(resId, *formatArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w("NotificationParams",
                    "Missing format argument for " + stripPrefix(key) + ": " + Arrays.toString(formatArgs) + " Default value will be used.",
                    e)
                result = null
            }

        }
        return result
    }

    /**
     * Accepts "1" or any case of "true"; a missing key gives null, which parseBoolean treats as
     * false.
     */
    fun getBooleanValue(key: String): Boolean {
        val parseBooleanValue = getValueWithFallback(key)
        return "1" == parseBooleanValue || java.lang.Boolean.parseBoolean(parseBooleanValue)
    }

    fun dispatchHitTest(
        map: LinkedHashMap<*, *>,
        parentCoordinates: t0.i_2,
        pointerEvent: C4.u_2,
        isInLayer: Boolean
    ): Boolean {
        // Returns true if any child reports a hit; an empty array returns false, and the n > 0
        // guard keeps the do-while from reading slot 0.
        val nodes = target as NodeArray
        val n = nodes.size
        var result = false
        if (n > 0) {
            val children = nodes.items
            var i = 0
            do {
                // every child is visited, even after a hit was found
                result = (children[i] as Node).hitTest(map, parentCoordinates, pointerEvent, isInLayer) || result
                i++
            } while (i < n)
        }
        return result
    }

    /**
     * Walks from the end so removeAt only shifts nodes already visited. Example: with [A, B
     * detached, C], C is checked, then B is removed, then A is checked, and no node is skipped.
     */
    fun removeDetached(pointerEvent: C4.u_2) {
        val nodes = target as NodeArray
        var i = nodes.size - 1
        var node: Node
        while (i >= 0) {
            node = nodes.items[i] as Node
            if (node.node.isDetached()) {
                nodes.removeAt(i)
            }
            i--
        }
    }

    /**
     * Returns null for a missing or empty value and for malformed JSON, logging a warning in the
     * malformed case.
     */
    fun getJsonArrayValue(key: String): JSONArray? {
        val value: String? = getValueWithFallback(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w("NotificationParams",
                    "Malformed JSON for key " + stripPrefix(key) + ": " + value + ", falling back to default")
            }
        }
        return null
    }

    /**
     * With no observer the size falls back to 1 by 1. Otherwise the observer's result is cast to
     * Size and throws if it is anything else.
     */
    fun resolveSize(layoutDirection: Int): Size {
        val observer = target as ActivityObserver?
        return if (observer != null) observer.invoke(layoutDirection) as Size else Size(1, 1)
    }

    fun getStore() = (target as ItemStore?)

    /**
     * An exact key that is present, or any key without the short prefix, is read directly.
     * Otherwise the long form is tried. Example: "gcm.n.title" missing while
     * "gcm.notification.title" is present returns the latter. A null key passes only if the bundle
     * holds a null key; otherwise the !! throws.
     */
    fun getValueWithFallback(suffix: String?): String? {
        if ((target as Bundle).containsKey(suffix) || !suffix!!.startsWith("gcm.n.")) {
            return (target as Bundle).getString(suffix)
        }
        val fallbackKey: String = if (!suffix.startsWith("gcm.n.")) {
            suffix
        } else {
            suffix.replace("gcm.n.", "gcm.notification.")
        }
        // When neither form is present, this reads the original key, which returns null because it
        // is absent.
        if (!(target as Bundle).containsKey(fallbackKey)) {
            return (target as Bundle).getString(suffix)
        }
        return (target as Bundle).getString(fallbackKey)
    }

    /**
     * Keeps only keys that start with "google.c.a." plus "from". The loop walks the original's key
     * set and removes from the copy, so the set being iterated never changes.
     */
    fun filterBundle(): Bundle {
        val newBundle: Bundle = Bundle(((target as Bundle)))
        for (key in ((target as Bundle)).keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                newBundle.remove(key)
            }
        }
        return newBundle
    }

    /** Peeks the ID3 tags at the current position and decodes only the first one. */
    fun readMetadata(input: f2.i_2, factory: MetadataFactory): Metadata? {
        // The buffer must already hold at least 10 bytes, because each pass peeks a 10-byte header
        // into it.
        val buffer = target as M1.l_2
        var metadata: Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Input too short for another header ends the scan, and tags already counted stay
                // counted.
                input.peekFully(buffer.a, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            buffer.F(0)
            // 4801587 is "ID3"
            if (buffer.w() != 4801587) {
                break
            }
            buffer.G(3)
            val frameSize = buffer.s()
            // The size read from the header excludes the 10 header bytes, so a body of 1000 bytes
            // makes a tag of 1010.
            val tagSize = frameSize + 10
            // Only the first tag is copied, header plus body, and decoded; later tags are passed
            // over by length alone.
            if (metadata == null) {
                val tagData = ByteArray(tagSize)
                System.arraycopy(buffer.a, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, frameSize, false)
                metadata = t2.b_2(factory).L(tagSize, tagData)
            } else {
                input.a(frameSize, false)
            }
            // Counts header and body of every tag seen; for example, tags with 1000 and 200 body
            // bytes total 1230, the amount passed to input.a after the loop.
            peekedBytes += tagSize
        }
        input.f = 0
        input.a(peekedBytes, false)
        return metadata
    }

    override fun onItemClick(position: Int) {
        // A fragment with no activity, such as one that is detached, ignores the click.
        val activity = (target as SearchSourceListFragment).activity ?: return

        val differ = (target as SearchSourceListFragment).sourceAdapter().differ
        // The pending list is preferred over the current one, and a missing list counts as size 0,
        // so any position is then rejected.
        val list = differ.pendingList ?: differ.currentList
        if ((list?.items?.size ?: 0) <= position) {
            return
        }

        // The short code names the event; for example, a still or live wallpaper list gives
        // "A_Wa_List", and the click event becomes "A_Wa_List_Item_onClick".
        val typeStr = when ((target as SearchSourceListFragment).listType) {
            SourceType.ICON -> "I"
            SourceType.WIDGET -> "Wi"
            SourceType.STILL_WALLPAPER, SourceType.LIVE_WALLPAPER -> "Wa"
            SourceType.CONTROL -> "Co"
            SourceType.BIG_THEME -> "G_T"
            else -> "T"
        }

        val eventPrefix = "A_${typeStr}_List"
        val srcBrief = (target as SearchSourceListFragment).sourceAdapter().getItem(position) as SourceBrief?
        if (srcBrief != null) {
            // The category tells whether the list came from recommendations or from search
            // results.
            val fromType = (target as SearchSourceListFragment).fromRecommend.let { recommend -> if (recommend) "search_recommend" else "search_result" }
            val args = Bundle().apply {
                putString("key", srcBrief.key)
                putString("category_key", fromType)
            }
            when ((target as SearchSourceListFragment).listType) {
                SourceType.WIDGET -> {
                    args.putString("widget_type", srcBrief.widgetType.toString())
                }
                SourceType.STILL_WALLPAPER -> {
                    args.putString("type", "still")
                }
                SourceType.LIVE_WALLPAPER -> {
                    args.putString("type", "live")
                }
                SourceType.THEME, SourceType.BIG_THEME -> {
                    // A null item key is checked as "", so it only counts as downloaded if "" is
                    // in the downloaded set.
                    args.putString("status", if (DownloadedStore.downloadedKeys.contains(srcBrief.key ?: "")) "downloaded" else "undownloaded")
                }
                else -> {}
            }
            EventReporter.logEvent(args, "${eventPrefix}_Item_onClick")
            // The referrer is set before the detail screen opens, so that screen can read where
            // the user came from.
            val fromValue = if ((target as SearchSourceListFragment).fromRecommend) "search_recommend" else "search_result"
            if (!TextChecks.isBlank(fromValue)) {
                ReferrerHolder.pendingFrom = fromValue
            }

            val listType = (target as SearchSourceListFragment).listType
            // Big-theme lists mix types, so the item's own source type picks the detail screen;
            // every other list passes its fixed list type.
            if (listType == SourceType.BIG_THEME) {
                val type = SourceType.fromValue(srcBrief.sourceType)
                (target as SearchSourceListFragment).openDetail(activity, srcBrief, type, position)
            } else {
                (target as SearchSourceListFragment).openDetail(activity, srcBrief, listType, position)
            }
        }
    }

    /**
     * Each of these ad callbacks ignores its ad argument and passes the wrapped AdView to the
     * external listener. They do nothing when no listener is set.
     */
    override fun onAdExpired(ad: IAd?) {
        (target as AdView).let {
            if (it.externalListener != null) {
                it.externalListener?.onAdExpired(it)
            }
        }
    }

    override fun onAdLoadFailed(ad: IAd?, error: ApiError?) {
        (target as AdView).let {
            if (it.externalListener != null) {
                it.externalListener?.onAdLoadFailed(it, error)
            }
        }
    }

    override fun onAdImpression(adView: IAd?) {
        (target as AdView).let {
            if (it.externalListener != null) {
                it.externalListener?.onAdImpression(it)
            }
        }
    }

    override fun onAdClicked(adView: IAd?) {
        val mAdView = (target as AdView)
        if (mAdView.externalListener != null) {
            mAdView.externalListener?.onAdClicked(mAdView)
        }
    }

    override fun onAdShowFailed(adView: IAd?, adRequestError: ApiError?) {
        (target as AdView).let {
            if (it.externalListener != null) {
                it.externalListener?.onAdShowFailed(it, adRequestError)
            }
        }
    }

    /**
     * The show is attempted after a load whether or not an external listener exists.
     */
    override fun onAdLoaded(adView: IAd?) {
        (target as AdView).let { mAdView ->
            if (mAdView.externalListener != null) {
                mAdView.externalListener?.onAdLoaded(mAdView)
            }
            mAdView.performShow()
        }
    }

}
