/*
 * Routes callbacks from many unrelated interfaces (ads, a media codec, seek bars, search history,
 * a bottom menu, feedback lists, permission cards and the install referrer) through one object,
 * whose untyped target each callback casts to the type it needs. So the callbacks an instance can
 * take depend on what its constructor stored, and a cast that does not fit throws when the
 * callback runs, not at construction. Where one callback serves several targets, kind picks the
 * branch, as in onSlide, onSlideEnd, onFeedbackItemSelected and onConfirmed. Most ad callbacks
 * read or change the shared AdListenerBridge state and post to MainThread only when that state
 * allows it; click, show-failure and revenue callbacks post without a check.
 */
package app.ui.dispatch

import adbridge.AdListenerBridge
import adbridge.AdShownEvent
import adbridge.ListenerErrorEvent
import adbridge.ListenerEvent
import adsdk.SdkInfo
import adview.AdPresenter
import adview.AdPresenterCallback
import adview.AdPresenterTask
import adview.AdPresenterListener
import ads.revenue.EventReporter
import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AccessibilityHintDialog
import app.dialog.DialogCallback
import app.telderio.ControllerListener
import app.iconpack.ui.HotTagSection
import app.iconpack.ui.SearchHistoryListener
import app.ui.AdImpression
import app.ui.AdRevenue
import app.ui.Message
import app.ui2.ControlCategoryFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.ThemesFragment
import app.ui2.IconSourceType
import app.ui2.SearchFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import com.live.wallpaper.theme.background.launcher.free.fragment.WidgetFragment
import assets.Resources
import buffers.SizedBuffer
import buffers.SizedPool
import callback.PageCallback
import capability.CapabilityFlags
import codec.BufferEnqueuer
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookSdk
import com.facebook.ads.MediaViewListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ControlPermissionsActivity
import com.live.wallpaper.theme.background.launcher.free.activity.FeedbackActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.HorizontalSeekBarControlView
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView
import app.storage.ControlApplier
import controller.AdController
import crash.CrashGuard
import debug.AdDebugLog
import decoder.BufferCryptoInfo
import download.MediaLoadListener
import download.MediaTask
import events.PayloadEvent
import feedback.FeedbackLauncher
import install.InstallCallback
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong
import json.JsonWriterContext
import json.SerializerParams
import logging.AdLog
import media.MimeTypeUtils
import mediation.NativeAdHolder
import mediaview.MediaType
import mediaview.NativeMediaView
import androidx.appcompat.view.menu.MenuBuilder
import nativead.DefaultNativeMediaData
import permission.PermissionHelper
import pool.ObjectPool
import seekbar.SlideListener
import seekbar.SlideStateListener
import selection.ItemSelectListener
import status.AdStatus
import tabstyle.TabActionClickListener
import tabstyle.TabStyleProvider
import threading.MainThread
import tracking.EventCounter
import app.ads.core.WidgetManager

/**
 * One listener object serving several callback interfaces; [kind] selects the behaviour
 * where callbacks are shared and [target] holds the object the callbacks act on.
 */
class MultiDispatchListener :
    SearchHistoryListener,
    DialogCallback,
    ItemSelectListener,
    InstallCallback,
    BufferEnqueuer,
    SlideListener,
    SlideStateListener,
    MediaLoadListener,
    MenuBuilder.Callback,
    PageCallback,
    AdPresenterListener<AdPresenter>,
    MediaViewListener,
    ControllerListener,
    InstallReferrerStateListener {

    /**
     * Picks the branch in onSlide and onSlideEnd (13 or any other value), onFeedbackItemSelected
     * (1 or any other value) and onConfirmed (5, 7 or any other value). The single-argument
     * constructor also uses it to choose the initial target.
     */
    val kind: Int
    /**
     * Mutable and untyped. Every callback casts it with `as`, so a target of the wrong type, or a
     * null one, throws only when a callback that needs it runs.
     */
    var target: Any?

    constructor(kind: Int, target: Any?, extra: Any?) {
        // Stores kind and target exactly as given.
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        // Same as the constructor above, with the arguments in the other order.
        this.kind = kind
        this.target = target
    }

    constructor(counter: EventCounter) {
        // Fixes kind at 26 and starts the target as a new AtomicLong holding zero.
        kind = 26
        target = AtomicLong(0L)
    }

    constructor(adView: AdPresenter) {
        // A WeakReference does not keep the presenter alive. notifyAdLoaded and notifyAdLoadFailed
        // read it with get() and do nothing once it has been collected.
        kind = 23
        target = WeakReference(adView)
    }

    constructor(view: RecyclerView, recyclerView: RecyclerView) {
        // Fixes kind at 18 and stores the second RecyclerView as the target.
        kind = 18
        target = recyclerView
    }

    constructor(kind: Int) {
        this.kind = kind
        // The target is chosen from kind. Example: kind 19 gets SizedBuffer(4), kind 21 starts
        // with no target, and a kind not listed, such as 1, gets ObjectPool(13).
        target = when (kind) {
            19 -> SizedBuffer(4)
            21 -> null
            24 -> SizedPool(9)
            // Matches two or more dot-separated segments, each a lowercase letter followed by
            // lowercase letters or digits. Example: "ab.c1" matches, while "ab", "Ab.c" and "a..b"
            // do not.
            28 -> Regex("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9]*)+$")
            else -> ObjectPool(13)
        }
    }

    /**
     * These MediaViewListener callbacks and the referrer disconnect do nothing. A dropped referrer
     * connection is not retried here.
     */
    override fun onPause(mediaViewMetadata: com.facebook.ads.MediaView) {}
    override fun onFullscreenBackground(mediaViewMetadata: com.facebook.ads.MediaView) {}
    override fun onFullscreenForeground(mediaViewMetadata: com.facebook.ads.MediaView) {}
    override fun onPlay(mediaViewMetadata: com.facebook.ads.MediaView) {}
    override fun onVolumeChange(mediaViewMetadata: com.facebook.ads.MediaView, volume: Float) {}
    override fun onEnterFullscreen(mediaViewMetadata: com.facebook.ads.MediaView) {}
    override fun onExitFullscreen(mediaViewMetadata: com.facebook.ads.MediaView) {}
    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Needs a Resources target. Both scripts load before any text is built, and an IOException
     * from either load propagates to the caller. mraid.js is inlined into the ad's own document,
     * which travels base64-encoded inside a data-URI iframe, while mraid-bridge.js runs in the
     * outer page.
     */
    @Throws(IOException::class)
    fun buildMraidHtml(html: String): String {
        val res = target as Resources
        val mraidContent = res.load("mraid.js")
        val mraidBridgeContent = res.load("mraid-bridge.js")
        // Only the exact text `<script src="mraid.js"></script>` is replaced; other spellings of
        // that tag stay as external references. trimIndent runs on the joined text, so it removes
        // only the indent common to all non-blank lines. If the ad's html has a line with no
        // leading whitespace, nothing is trimmed.
        val safeHtmlForIframe = ("""
        <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no"> 
        <style> body { margin:0; padding:0; overflow:hidden; } </style>
        """ + html)
            .replace(
                oldValue = """<script src="mraid.js"></script>""",
                newValue = "<script>$mraidContent</script>"
            )
            .trimIndent()
        // toByteArray encodes as UTF-8. NO_PADDING drops the trailing '=' characters from the
        // encoded text.
        val base64 = android.util.Base64.encodeToString(
            safeHtmlForIframe.toByteArray(),
            android.util.Base64.NO_PADDING
        )
        // The iframe fills the viewport, and its sandbox allows both scripts and same-origin
        // access for the inlined ad content.
        return ("""
            <script>$mraidBridgeContent</script>
            <iframe id="adFrame"
                style="width:100vw; height:100vh; border:none;"
                src="data:text/html;base64,$base64"
                sandbox="allow-scripts allow-same-origin"
            >
            </iframe>
        """).trimIndent()
    }

    override fun onSlideStart(value: Float) {}
    override fun onPageBegin() {}
    override fun onPageEnd() {}

    /**
     * Needs the weak-reference target set by the AdPresenter constructor. Both the log call and
     * the posted task happen only when the presenter still exists and markLoaded(false) returns
     * true. A false result drops the failure silently.
     */
    fun notifyAdLoadFailed(source: AdController, error: Message) {
        val adPresenter = (target as WeakReference<AdPresenter>).get()
        if (adPresenter != null && adPresenter.loadState.markLoaded(false)) {
            com.facebook.appevents.o_2.h(adPresenter.tag, "notifyAdFailToLoad - %s", true, arrayOf<Any?>(error))
            MainThread.post(
                AdPresenterTask(
                    adPresenter,
                    error,
                    1
                )
            )
        }
    }

    /**
     * Mirrors notifyAdLoadFailed, with markLoaded(true) and an AdPresenterCallback in place of the
     * task carrying the error.
     */
    fun notifyAdLoaded(source: AdController) {
        val adPresenter = (target as WeakReference<AdPresenter>).get()
        if (adPresenter != null && adPresenter.loadState.markLoaded(true)) {
            com.facebook.appevents.o_2.h(adPresenter.tag, "notifyAdLoaded", false, arrayOf<Any?>())
            MainThread.post(
                AdPresenterCallback(
                    adPresenter,
                    4
                )
            )
        }
    }

    /**
     * The writer takes its four options from the SerializerParams target. Exceptions other than
     * IOException propagate to the caller.
     */
    fun serializeToString(json: Any?): String {
        val stringWriter = StringWriter()
        try {
            val serializerParams = target as SerializerParams
            val jsonWriter = JsonWriterContext(
                stringWriter,
                serializerParams.explicitNulls,
                serializerParams.encodeDefaults,
                serializerParams.namingStrategy,
                serializerParams.decodeEnumsCaseInsensitive
            )
            // finish runs before the flush, and both run before toString reads the text.
            jsonWriter.write(json)
            jsonWriter.finish()
            jsonWriter.writer.flush()
        } catch (exception: IOException) {
            // a failed write returns whatever was written so far
        }
        return stringWriter.toString()
    }

    /**
     * Posts the error only when markLoaded(false) on the bridge state returns true; otherwise the
     * failure is dropped.
     */
    override fun onAdLoadFailed(adView: AdPresenter, error: Message) {
        val bridge = target as AdListenerBridge
        if (bridge.state.markLoaded(false)) {
            MainThread.post(ListenerErrorEvent(bridge, error, 1))
        }
    }

    /**
     * Passes the bundle straight to the MediaCodec target.
     */
    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * Reorders the arguments to MediaCodec's (index, offset, size, time, flags) and fixes the
     * offset at 0, so data must start at the buffer's beginning. Example: (3, 1024, 0, 5000)
     * becomes queueInputBuffer(3, 0, 1024, 5000, 0).
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * No-op. The queue calls above hand buffers to MediaCodec directly, and flush, shutdown and
     * start below likewise leave the codec untouched.
     */
    override fun waitUntilQueued() {}

    override fun onAdImpression(adView: AdPresenter, impression: AdImpression) {
        val bridge = target as AdListenerBridge
        // Only reads impressionLogged and never sets it, so this method posts again on every call
        // while the flag stays false.
        if (!bridge.state.impressionLogged.get()) {
            MainThread.post(PayloadEvent(2, bridge, impression))
        }
    }

    override fun onAdStarted(adView: AdPresenter) {
        val bridge = target as AdListenerBridge
        // Posts only when markStarted reports a change.
        if (bridge.state.markStarted()) {
            MainThread.post(ListenerEvent(bridge, 1))
        }
    }

    /**
     * Needs a BottomNavigationView target whose context is a MainActivity; the cast throws
     * otherwise. It returns false on every path. Switching runs in order: hide every fragment,
     * show or create the tab's fragment, commit, update the tab highlight, then set up the action
     * button, log the event and handle the banner.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val itemListener = (target as BottomNavigationView).context
        if (itemListener != null) {
            val mainActivity = itemListener as MainActivity
            val nextItemId = item.itemId
            val selectedId = mainActivity.selectedItemId
            // On the first selection selectedItemId is null, so the switch always runs. Tapping
            // the tab that is already selected does nothing.
            if ((selectedId == null || nextItemId != selectedId.toInt())) {
                val targetFragment = item.itemId
                val fragmentManager = mainActivity.supportFragmentManager
                val beginTransaction = fragmentManager.beginTransaction()
                val fragments = mainActivity.supportFragmentManager.fragments
                val ftx = beginTransaction
                // Hides every fragment the manager holds, including any not created here, so only
                // the chosen tab's fragment stays visible.
                fragments.forEach { f ->
                    val fragment = f
                    ftx.hide(fragment)
                }
                // The tag is the item id in decimal, for example id 2131 gives "2131". Later taps
                // on the same tab find that fragment by tag and show it instead of creating
                // another.
                val tag = "$targetFragment"
                var fragment = mainActivity.supportFragmentManager.findFragmentByTag(tag)
                if (fragment == null) {
                    // An id not listed falls back to a ThemesFragment, the same type as tab_my.
                    fragment = when (targetFragment) {
                        R.id.tab_folder -> {
                            TabStyleProvider.current()
                            ControlCategoryFragment()
                        }

                        R.id.tab_icon -> {
                            TabStyleProvider.current()
                            IconSourceType()
                        }

                        R.id.tab_my -> {
                            TabStyleProvider.current()
                            ThemesFragment()
                        }

                        R.id.tab_wall -> {
                            TabStyleProvider.current()
                            WallpaperFragment()
                        }

                        R.id.tab_widget -> {
                            TabStyleProvider.current()
                            WidgetFragment()
                        }

                        else -> {
                            TabStyleProvider.current()
                            ThemesFragment()
                        }
                    }
                    ftx.add(R.id.content, fragment, tag)
                } else {
                    ftx.show(fragment)
                }

                mainActivity.tabFragments.put(targetFragment, fragment)
                // Runs synchronously, so the fragment is in the manager before the next tap looks
                // it up by tag. The state-loss variant also commits after the activity's state has
                // been saved, instead of throwing.
                ftx.commitNowAllowingStateLoss()
                mainActivity.selectedItemId = targetFragment
                val currentId = mainActivity.highlightedItemId
                // The highlight is redrawn only when highlightedItemId differs from the chosen
                // tab.
                if (currentId == null || currentId.toInt() != targetFragment) {
                    val lastId = mainActivity.highlightedItemId
                    val movers = mainActivity.tabItems
                    // With no previous highlight there is nothing to fade out. The chosen item is
                    // enabled and its animation jumps to the last frame, so it appears already
                    // finished; every other item is disabled.
                    if (lastId == null) {
                        movers.forEach { m1 ->
                            val m = m1
                            val selectedNow = m.itemId == targetFragment
                            m.title.isEnabled = selectedNow
                            m.indicator.isEnabled = selectedNow
                            if (selectedNow) {
                                m.animation.play()
                                m.animation.setCurrentFrame(m.animation.numFrames())
                                val ni = targetFragment
                                mainActivity.binding.tabIndicator.moveTo(ni)
                            }
                        }
                    } else {
                        // highlightedItemId is not updated until after this loop, so each pass
                        // compares against the old highlight. The chosen item fades in and plays,
                        // the old one is disabled and rewound, and the rest are untouched.
                        movers.forEach { m1 ->
                            val m = m1
                            val tid = m.itemId
                            val tid2 = mainActivity.highlightedItemId
                            val txt = m.title
                            val gif = m.animation
                            val fake = m.indicator
                            if (tid2 == null || tid != tid2.toInt()) {
                                if (tid == targetFragment) {
                                    val ni = targetFragment
                                    mainActivity.binding.tabIndicator.moveTo(ni)
                                    txt.isEnabled = true
                                    fake.isEnabled = true
                                    TabStyleProvider.current()
                                    // Restarts the indicator at full transparency and fades it in
                                    // over 270 ms.
                                    fake.alpha = 0f
                                    fake.animate().alpha(1f).setDuration(270)
                                        .setInterpolator(AccelerateDecelerateInterpolator()).start()
                                    gif.play()
                                }
                            } else {
                                txt.isEnabled = false
                                fake.isEnabled = false
                                gif.pause()
                                gif.setCurrentFrame(0)
                            }
                        }
                    }

                    // Stored only after the loop, since the loop needs the previous value.
                    mainActivity.highlightedItemId = (nextItemId)
                }

                // Hidden first, so only the icon and widget tabs show it again, each with its own
                // TabActionClickListener mode (0 or 1).
                mainActivity.binding.actionButton.visibility = View.GONE
                // An id not listed here logs no event and leaves the button hidden.
                when (nextItemId) {
                    R.id.tab_folder -> {
                        TabStyleProvider.current()
                        EventReporter.logEventName("A_Co_List_show")
                    }

                    R.id.tab_icon -> {
                        TabStyleProvider.current()
                        val actionButton = mainActivity.binding.actionButton
                        actionButton.visibility = View.VISIBLE
                        actionButton.setOnClickListener(TabActionClickListener(mainActivity, 0))
                        EventReporter.logEventName("A_I_List_show")
                    }

                    R.id.tab_my -> {
                        TabStyleProvider.current()
                        EventReporter.logEventName("A_T_List_show")
                    }

                    R.id.tab_wall -> {
                        TabStyleProvider.current()
                        EventReporter.logEventName("A_Wa_List_show")
                    }

                    R.id.tab_widget -> {
                        TabStyleProvider.current()
                        val actionButton = mainActivity.binding.actionButton
                        actionButton.visibility = View.VISIBLE
                        actionButton.setOnClickListener(TabActionClickListener(mainActivity, 1))
                        EventReporter.logEventName("A_Wi_List_show")
                    }
                }

                TabStyleProvider.current()
                // The banner's visibility follows showBanner on every switch.
                mainActivity.binding.bannerView.visibility =
                    if (mainActivity.showBanner) View.VISIBLE else View.GONE

                if (mainActivity.showBanner) {
                    val adView = mainActivity.binding.bannerView
                    // Loading starts at most once per banner view. If bannerLoader is null the
                    // flag is still set, so later switches do not try again.
                    if (!adView.isLoadStarted) {
                        if (AdDebugLog.enabled)
                            Log.d("AdSmallBannerView", "loadBannerAd onStart")
                        adView.bannerLoader?.load()
                        adView.isLoadStarted = true
                    }
                }
            }
        } else return false
        return false
    }

    override fun flush() {}

    override fun onAdExpired(adView: AdPresenter) {
        val bridge = target as AdListenerBridge
        val state = bridge.state
        // The compare-and-set lets only the first expiry set the status and post the event.
        val compareAndSet = state.expired.compareAndSet(false, true)
        if (compareAndSet) {
            state.setStatus(AdStatus.Expired)
        }
        if (compareAndSet) {
            MainThread.post(ListenerEvent(bridge, 5))
        }
    }

    /**
     * Needs a CenterControllerView target and passes the tab name straight to it.
     */
    override fun onTabClicked(name: String) {
        (target as CenterControllerView).handleTabClick(name)
    }

    override fun onAdClosed(adView: AdPresenter) {
        val bridge = target as AdListenerBridge
        // Posts only when markShown(false) returns true. onAdFinished runs the same check and
        // posts the same event.
        if (bridge.state.markShown(false)) {
            MainThread.post(ListenerEvent(bridge, 2))
        }
    }

    /**
     * As in queueInputBuffer, the offset is fixed at 0. The framework CryptoInfo is unwrapped from
     * the BufferCryptoInfo.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: BufferCryptoInfo, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, flags)
    }

    override fun onAdClicked(adView: AdPresenter) {
        val bridge = target as AdListenerBridge
        val state = bridge.state
        // Only the first click sets the Clicked status, yet the event below is posted for every
        // click.
        if (state.clicked.compareAndSet(false, true)) {
            state.setStatus(AdStatus.Clicked)
        }
        MainThread.post(ListenerEvent(bridge, 3))
    }

    override fun onAdShown(adView: AdPresenter) {
        // Unlike the other bridge events, the posted AdShownEvent carries no bridge.
        if ((target as AdListenerBridge).state.markShown(true)) {
            MainThread.post(AdShownEvent())
        }
    }

    /**
     * Kind 13 drives a HorizontalSeekBarControlView; every other kind casts the target to
     * SeekBarControlView.
     */
    override fun onSlide(delta: Float, fromUser: Boolean) {
        when (kind) {
            13 -> {
                val seekBar = target as HorizontalSeekBarControlView
                // A zero defaultWidth ignores the event, so the division below never divides by
                // zero.
                if (seekBar.defaultWidth > 0) {
                    // The first move of a drag sets dragging and fires dragStartListener once;
                    // onSlideEnd clears the flag.
                    if (!seekBar.dragging) {
                        seekBar.dragging = true
                        seekBar.dragStartListener?.invoke()
                    }
                    // progress is not changed while dragging, so delta is the total movement since
                    // the drag began, not a per-event step. Example: defaultWidth 200, maxProgress 100,
                    // progress 50, delta 40 gives 0.5 + 0.2 = 0.7, so the value is 70.
                    val offset = delta / seekBar.defaultWidth
                    // The sum is clamped. Example: width 200, maxProgress 100, progress 50 and
                    // delta -300 give 0.5 - 1.5 = -1, which is clamped to 0.
                    val fraction = (seekBar.progress.toFloat() / seekBar.maxProgress + offset).coerceIn(0f, 1f)
                    seekBar.translateThumb(fraction)
                    seekBar.applyClipLevel(fraction)
                    seekBar.draggingListener?.invoke(fraction)
                    // Without realtimeCallback, listeners only see the value from onSlideEnd.
                    if (seekBar.realtimeCallback) {
                        val value = (fraction * seekBar.maxProgress).toInt()
                        seekBar.seekHandler.onProgress(value)
                    }
                }
            }

            else -> {
                // This branch has no guard against a zero height. Example: delta 50 over height 0
                // gives an infinite value whose toInt is Int.MAX_VALUE, and 0 over 0 gives NaN,
                // which converts to 0.
                val seekBar = target as SeekBarControlView
                // delta (the finger's height above the bottom) is scaled over the whole track, then
                // truncated. Example: height 200, maxProgress 100, delta 50 gives 25.
                // onSlideEnd makes the same call with the second argument true.
                seekBar.updateProgress((delta / seekBar.height * seekBar.maxProgress).toInt(), false, false)
            }
        }
    }

    override fun onAdLoaded(adView: AdPresenter) {
        val bridge = target as AdListenerBridge
        // Posts only when markLoaded(true) returns true.
        if (bridge.state.markLoaded(true)) {
            MainThread.post(ListenerEvent(bridge, 4))
        }
    }

    /**
     * Returns create(0, 0, 0, 0) when the value read into mimeType is null or not an image. Image
     * types are matched exactly, including case. AVIF gets 4 from API 34 and 1 below it; HEIC and
     * HEIF get 4 from API 26 and 1 below it; JPEG, WebP, BMP and PNG always get 4; any other image
     * gets 1.
     */
    fun getFormatSupportLevel(format: io.bidmachine.media3.common.b_2): Int {
        val mimeType = format.n
        if (mimeType != null && MimeTypeUtils.isImage(mimeType)) {
            val sdkVer = SdkInfo.sdkInt
            return when (mimeType) {
                "image/avif" ->
                    if (sdkVer >= 34)
                        CapabilityFlags.create(4, 0, 0, 0)
                    else
                        CapabilityFlags.create(1, 0, 0, 0)

                "image/heic", "image/heif" ->
                    if (sdkVer >= 26)
                        CapabilityFlags.create(4, 0, 0, 0)
                    else
                        CapabilityFlags.create(1, 0, 0, 0)

                "image/jpeg",
                "image/webp",
                "image/bmp",
                "image/png" ->
                    CapabilityFlags.create(4, 0, 0, 0)

                else ->
                    CapabilityFlags.create(1, 0, 0, 0)
            }
        }
        return CapabilityFlags.create(0, 0, 0, 0)
    }

    override fun onHistoryItemClick(query: String) {
        // Reaches the SearchFragment through the HotTagSection's listener target; both casts throw
        // if the chain holds other types.
        val fragment = (target as HotTagSection).listener.target as SearchFragment
        val activity = fragment.activity
        // The search runs only while the fragment is attached to an activity, but the analytics
        // event below is logged either way, with the query under "item".
        if (activity != null) {
            fragment.search(query)
            com.bumptech.glide.c_2.h0("search_history", activity, null)
        }
        val bundle = Bundle()
        bundle.putString("item", query)
        EventReporter.logEvent(bundle, "A_SearchA_History_onClick")
    }

    override fun onAdShowFailed(adView: AdPresenter, error: Message) {
        val bridge = target as AdListenerBridge
        // Unlike a load failure, a show failure is posted with no state check.
        MainThread.post(ListenerErrorEvent(bridge, error, 0))
    }

    override fun onAdFinished(adView: AdPresenter) {
        val bridge = target as AdListenerBridge
        // The timeout is cancelled before any state change, even when nothing gets posted.
        bridge.timeout.cancel()
        val state = bridge.state
        // Same check and event as onAdClosed, run before this method's own finished handling.
        if (state.markShown(false)) {
            MainThread.post(ListenerEvent(bridge, 2))
        }
        // The compare-and-set lets only the first finish set the status and post its event.
        val compareAndSet = state.finished.compareAndSet(false, true)
        if (compareAndSet) {
            state.setStatus(AdStatus.Finished)
        }
        if (compareAndSet) {
            MainThread.post(ListenerEvent(bridge, 0))
        }
    }

    /**
     * Commits the drag. For kind 13 nothing happens when defaultWidth is 0; since onSlide skips
     * the same case, dragging was never set.
     */
    override fun onSlideEnd(delta: Float) {
        when (kind) {
            13 -> {
                val seekBar = target as HorizontalSeekBarControlView
                val length = seekBar.defaultWidth
                if (length > 0) {
                    seekBar.dragging = false
                    val max = seekBar.maxProgress
                    // Truncates before clamping. Example: width 200, max 100, progress 50 and
                    // delta 40 give 20 + 50 = 70. A delta of -300 gives -150 + 50 = -100, clamped
                    // to 0.
                    seekBar.progress = (delta / length * max + seekBar.progress).toInt().coerceIn(0, max)
                    val fraction = seekBar.progress.toFloat() / seekBar.maxProgress
                    seekBar.translateThumb(fraction)
                    seekBar.applyClipLevel(fraction)
                    // Unlike onSlide, this callback fires whatever realtimeCallback is.
                    seekBar.seekHandler.onProgress(seekBar.progress)
                }
            }

            else -> {
                val seekBar = target as SeekBarControlView
                // Same scaling as onSlide, with the second argument true to mark the final value.
                seekBar.updateProgress((delta / seekBar.height * seekBar.maxProgress).toInt(), true, false)
            }
        }
    }

    override fun shutdown() {}

    override fun start() {}

    override fun onMenuModeChange(menu: MenuBuilder) {}

    /**
     * Falls back to showing the image and clears the loading flag, so the view stops waiting for
     * video.
     */
    override fun onMediaLoadFailed(task: MediaTask) {
        AdLog.debug("MediaView video is not loaded")
        val mediaType = MediaType.Image
        val mediaView = target as NativeMediaView
        mediaView.showMedia(mediaType)
        mediaView.isVideoLoading = false
    }

    /**
     * The uri is stored only when media data is present, and the cast throws for an implementation
     * other than DefaultNativeMediaData. reload runs in both cases.
     */
    override fun onMediaLoaded(task: MediaTask, uri: Uri) {
        AdLog.debug("MediaView video is loaded")
        val mediaView = target as NativeMediaView
        val nativeMediaData = mediaView.nativeMediaData
        if (nativeMediaData != null) {
            (nativeMediaData as DefaultNativeMediaData).videoUri = uri
        }
        mediaView.reload()
    }

    override fun onAdRevenuePaid(adView: AdPresenter, revenue: AdRevenue) {
        val bridge = target as AdListenerBridge
        // Posted for every revenue report, with no state check.
        MainThread.post(PayloadEvent(3, bridge, revenue))
    }

    override fun onFeedbackItemSelected(index: Int) {
        // Kind 1 selects an AI style and logs the index. Every other kind walks a two-level
        // FeedbackActivity list, where index must lie within the current section's items.
        when (kind) {
            1 -> {
                (target as AIActivity).selectStyle(index)
                val data = Bundle()
                data.putInt("item", index)
                EventReporter.logEvent(data, "A_AI_Style_onClick")
            }

            else -> {
                val activity = target as FeedbackActivity
                val section = activity.feedbackAdapter.value
                val mode = section.items[index]
                val currentLevel = activity.level
                // At level 1, an item with children opens level 2 showing those children. A leaf
                // at level 1, or any item at another level, launches the feedback screen instead.
                if (currentLevel == 1) {
                    if (mode.children.isEmpty()) {
                        // The source becomes 0 when sourceType is 0 and 4 for any other value.
                        mode.submitSource = if (activity.sourceType == 0) 0 else 4
                        FeedbackLauncher.launch(
                            activity,
                            activity.feedbackType,
                            mode
                        )
                    } else {
                        activity.level = 2
                        activity.currentTitle = mode.title
                        activity.currentModes = mode.children
                        activity.refreshList()
                    }
                } else {
                    mode.submitSource = if (activity.sourceType == 0) 0 else 4
                    FeedbackLauncher.launch(
                        activity,
                        activity.feedbackType,
                        mode
                    )
                }
            }
        }
    }

    override fun onConfirmed() {
        // Kind 5 unlocks an icon install, kind 7 a wallpaper, and any other kind a widget install,
        // each with both flags true.
        when (kind) {
            5 -> (target as IconInstallActivity).unlockWithAd(true, true)
            7 -> (target as WallpaperActivity).requestAdUnlock(true, true)
            else -> (target as WidgetInstallActivity).requestUnlock(true, true)
        }
    }

    /**
     * Needs a ControlPermissionsActivity target. The when checks the card ids in order, so if two
     * ids are equal the earlier branch wins. Example: the battery card logs
     * "A_OpenControl_Battery_onClick", while an unknown id logs "A_OpenControl_onClick" and opens
     * nothing.
     */
    fun onPermissionItemClick(id: Int) {
        val ctx = target as ControlPermissionsActivity
        val card_id = ctx.accessibilityCardId
        val widgetManager = WidgetManager
        val keyName =
            when (id) {
                card_id -> {
                    val prefs = ctx.applicationContext.getSharedPreferences(
                        "ad_mediation_prefs",
                        Context.MODE_PRIVATE
                    )
                    // Until the accessibility hint has been accepted, only the hint dialog is
                    // shown, and prepareForPermission is not called. Every branch that opens a
                    // settings screen calls prepareForPermission first.
                    if (prefs.getBoolean("PREF_KEY_ACC_POP_ACCEPT", false)) {
                        widgetManager.prepareForPermission()
                        ControlApplier.openAccessibility(ctx)
                    } else {
                        (AccessibilityHintDialog())
                            .show(
                                ctx.supportFragmentManager,
                                "acc_permission_hint"
                            )
                    }
                    "_Accessibility"
                }

                ctx.selfStartCardId -> {
                    widgetManager.prepareForPermission()
                    ControlApplier.openAutoStart(ctx)
                    "_Self_Start"
                }

                ctx.batteryCardId -> {
                    widgetManager.prepareForPermission()
                    ControlApplier.openBatteryOptimization(ctx)
                    "_Battery"
                }

                ctx.floatCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestOverlay(ctx)
                    "_Float"
                }

                ctx.writeSettingsCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestWriteSettings(ctx)
                    "_Write"
                }

                ctx.notificationCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestNotification(ctx)
                    "_Notification"
                }

                ctx.cameraCardId -> {
                    widgetManager.prepareForPermission()
                    PermissionHelper.requestCamera(ctx)
                    "_Camera"
                }

                else -> ""
            }
        EventReporter.logEventName("A_OpenControl$keyName" + "_onClick")
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // When CrashGuard reports a crash for this object, the callback returns at once, and the
        // connection is left open.
        if (CrashGuard.isCrashing(this)) {
            return
        } else {
            // Needs an InstallReferrerClient target. Only OK and FEATURE_NOT_SUPPORTED set
            // is_referrer_updated. SERVICE_UNAVAILABLE and any other code leave it unset.
            val installer = target as InstallReferrerClient
            try {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val response: ReferrerDetails
                        try {
                            response = installer.installReferrer
                        } catch (e: RemoteException) {
                            try {
                                installer.endConnection()
                            } catch (je: Exception) {
                            }
                            return
                        }
                        val referrerUrl = response.installReferrer
                        // Substring checks are case-sensitive, so a referrer containing only "FB"
                        // is not stored. A null referrer is skipped as well, but the updated flag
                        // is still set below.
                        if (referrerUrl != null &&
                            (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))
                        ) {
                            FacebookSdk.getApplicationContext().getSharedPreferences(
                                "com.facebook.sdk.appEventPreferences",
                                Context.MODE_PRIVATE
                            ).edit()
                                .putString(
                                    "install_referrer",
                                    referrerUrl
                                ).apply()
                        }
                        FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putBoolean("is_referrer_updated", true)
                            .apply()
                    }

                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->

                        FacebookSdk.getApplicationContext().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putBoolean("is_referrer_updated", true)
                            .apply()

                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {}
                }
                // Runs after every response code, and any error while ending the connection is
                // ignored. An exception thrown earlier in the outer try skips this call and goes
                // to CrashGuard.handle.
                try {
                    installer.endConnection()
                } catch (je: Exception) {
                }
            } catch (e: Throwable) {
                CrashGuard.handle(this, e)
            }
        }
    }

    /**
     * Ignores the media view argument and forwards the completion only when the holder has a
     * callback set.
     */
    override fun onComplete(mediaViewMetadata: com.facebook.ads.MediaView?) {
        (target as NativeAdHolder).callback?.onVideoComplete()
    }
}
