/*
 * Routes callbacks from many unrelated listener interfaces into one class. Each instance pairs a
 * target object with an integer kind, and every callback casts target to the type it expects and
 * forwards the call there. Methods that serve several targets switch on kind, and their else
 * branch takes every kind not listed; methods without a when ignore kind entirely. The dispatcher
 * keeps no state of its own, so the creator must pair each target with the kind and interface it
 * will be called through, because a mismatched target fails with a ClassCastException at callback
 * time.
 */
package app.clicks

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import activityresult.ResultCallback
import adbridge.AdBridge
import app.ads4.AdFinishListener
import app.dispatch2.ActionDispatcher
import app.save.WallpaperSaveListener
import batch.BatchCallback
import bidcodec.BidHolder
import bidcodec.BidListener
import bidcodec.BidUtils
import callbacks.SaveCallback
import com.applovin.impl.h5
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.ads.noninterruptive.squeezebackad.SqueezeBackAdEventCallback
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.MainActivity
import com.live.wallpaper.theme.background.launcher.free.activity.ThemeInstallActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallIconActivity
import com.live.wallpaper.theme.background.launcher.free.activity.Try2InstallWidgetActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetGuideActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.mbridge.msdk.config.component.vc.VCCpt
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerModel
import com.elbelix.widget.wallpaper.centercontroller.views.FullscreenPopupView
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform
import conditions.Condition
import conditions.ConditionException
import conditions.ConditionListener
import insets.InsetsCompat
import insets.InsetsListener
import io.bidmachine.nativead.view.VideoPlayerActivity
import lists.ImmutableResultList
import lists.ListFactory
import mediacodec.FormatHolder
import mediacodec.FormatListener
import mediacodec.FormatUtils
import results.ResultSource
import results.ResultWrapper
import samples.SampleMetadata
import selection.ChunkLoadTask
import selection.ChunkSelector
import selection.ChunkSource
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import targets.ConditionTarget
import text.TextProvider
import tracks.TrackGroup

/**
 * target is cast again on each call rather than stored with a type, so one instance can only serve
 * the interfaces whose cast matches its target; the kinds checked below are 0, 1, 2, 7, 8, 10, 12,
 * 13, 24, 26 and 27.
 */
class CallbackDispatcher(
    private val target: Any,
    private val kind: Int
) : TabConfigurationStrategy,
    AdFinishListener,
    WallpaperSaveListener,
    BatchCallback,
    FormatListener,
    BidListener,
    SampleMetadata,
    AppLovinSdk.SdkInitializationListener,
    ConditionListener,
    ChunkSelector,
    TextProvider,
    com.applovin.impl.sdk.c_2.b_2,
    OnPaidEventListener,
    com.mbridge.msdk.config.activity.backdispatcher.b_2,
    ResultCallback,
    InsetsListener,
    OnSuccessListener<Any?> {

    /**
     * Kind 0 labels theme-install tabs from pagerAdapter.tabs, and any other kind labels
     * widget-guide tabs from guideAdapter.pages; position must be a valid index into that list.
     */
    override fun onConfigureTab(holder: Tab, position: Int) {
        when (kind) {
            0 -> {
                val activity = target as ThemeInstallActivity
                // The tab view is inflated against the tab's parent for its layout params but is
                // not attached, because setCustomView takes the view.
                val root = LayoutInflater.from(activity).inflate(R.layout.theme_install_tab_item, holder.parent, false)
                holder.setCustomView(root)
                val tvTabName = root.findViewById<TextView>(R.id.tv_tab_name)!!
                val tab = activity.pagerAdapter.tabs[position]
                tvTabName.setText(tab.second as String)
                // Resource 0 removes the label background, and this happens only when the adapter
                // holds exactly one tab.
                if (activity.pagerAdapter.tabs.size == 1) tvTabName.setBackgroundResource(0)
            }
            else -> {
                val activity = target as WidgetGuideActivity
                val root = LayoutInflater.from(activity).inflate(R.layout.item_widget_guide_tab, holder.parent, false)
                holder.setCustomView(root)
                val tvTabName = root.findViewById<TextView>(R.id.tv_tab_name)!!
                val tab = activity.guideAdapter.pages[position]
                tvTabName.setText(tab as String)
            }
        }
    }

    /**
     * Kind 8 returns its argument unchanged once the cast confirms that target is a ResultSource;
     * every other kind forwards target and the argument to the static a on
     * com.applovin.impl.sdk.ad.b_2.
     */
    override fun apply(gravity: Any?): Any? {
        when (kind) {
            8 -> {
                val fragment = gravity as ResultWrapper
                target as ResultSource
                return fragment
            }
            else -> {
                return com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.e_2, gravity as h5)
            }
        }
    }

    /**
     * Builds one ChunkLoadTask per track, pairing track index j with formatSupport[j]; for a group
     * of length 3 it adds tasks for j = 0, 1 and 2 in order. formatSupport needs at least
     * trackGroup.length entries, and an empty group yields an empty list.
     */
    override fun buildChildren(childIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): ImmutableResultList {
        val builder = ListFactory.create()
        for (j in 0..<trackGroup.length) {
            val format = formatSupport[j]
            val chunkSource = target as ChunkSource
            builder.add(ChunkLoadTask(childIndex, trackGroup, j, chunkSource, format))
        }
        return builder.build()
    }

    /**
     * Returns 1 for a match and 0 otherwise; only the condition branch can return -1.
     */
    override fun evaluate(format: Any?): Int {
        when (kind) {
            10 -> {
                val formatHolder = format as FormatHolder
                val smooth = target as androidx.media3.common.b_2
                val formatName = smooth.m
                val formatLabel = formatHolder.label
                // A label matches if it equals the format's m field or the label FormatUtils
                // derives from the format. For example, label "b" with m "a" still matches when
                // FormatUtils.label gives "b", and isCompatible then decides the result.
                val result = if (!formatLabel.equals(formatName)) {
                    formatLabel.equals(FormatUtils.label(smooth))
                } else {
                    true
                }
                return if (!result || !formatHolder.isCompatible(smooth, false)) 0 else 1
            }
            12 -> {
                val formatHolder = format as BidHolder
                val smooth = target as io.bidmachine.media3.common.b_2
                val formatName = smooth.n
                val formatLabel = formatHolder.label
                val result = if (!formatLabel.equals(formatName)) {
                    formatLabel.equals(BidUtils.label(smooth))
                } else {
                    true
                }
                // The bid branch adds isSupported as a third requirement, so all three checks must
                // pass to return 1.
                return if (!result || !formatHolder.isCompatible(smooth, false) || !formatHolder.isSupported(smooth)) 0 else 1
            }
            else -> {
                val except = target as ConditionTarget
                val condition = format as Condition
                // A ConditionException becomes -1, which lets callers tell a failed evaluation
                // apart from a plain mismatch (0).
                return try {
                    if (condition.matches(except)) 1 else 0
                } catch (ex: ConditionException) {
                    -1
                }
            }
        }
    }

    /**
     * Kind 13 passes the activity's a field and a fixed message to a static helper; any other kind
     * invokes target as a function, and a null or non-String result throws at the cast.
     */
    override fun get(): Any? {
        when (kind) {
            13 -> {
                return com.mbridge.msdk.advanced.signal.c_2.v(
                    (target as VideoPlayerActivity).a,
                    "VideoPlayerActivity started, position: "
                )
            }
            else -> {
                return (target as () -> Any?).invoke() as String
            }
        }
    }

    /**
     * Both branches cast value to ActivityResult first, so a different payload throws before any
     * branch runs; only the VAST branch logs the code and data before calling a() on the
     * activity's d field.
     */
    override fun onActivityResult(value: Any?) {
        val rawResult = value as ActivityResult
        when (kind) {
            24 -> {
                val resultData = (target as MraidActivity).g
                val resultCode = rawResult.resultCode
                resultData.a()
            }
            else -> {
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + rawResult.resultCode)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + rawResult.data)
                val formatter = (target as VastActivity).d
                formatter.a()
            }
        }
    }

    /**
     * Kinds 1, 2 and 7 close an install activity once the ad ends; any other kind runs target as a
     * no-argument function and discards its result.
     */
    override fun onAdFinished() {
        when (kind) {
            1 -> {
                (target as Try2InstallIconActivity).finish()
            }
            2 -> {
                val intent = target as Try2InstallWidgetActivity
                // When this activity is the root of its task, MainActivity is started before
                // finishing, so the task does not close with nothing behind it.
                if (intent.isTaskRoot()) {
                    intent.startActivity(Intent(intent, MainActivity::class.java))
                }
                intent.finish()
            }
            7 -> {
                val intent = target as WidgetInstallActivity
                if (intent.isTaskRoot()) {
                    intent.startActivity(Intent(intent, MainActivity::class.java))
                }
                intent.finish()
            }
            else -> {
                val reqId = target as () -> Any?
                reqId.invoke()
            }
        }
    }

    override fun onApplyWindowInsets(value: View, v: InsetsCompat): InsetsCompat? {
        when (kind) {
            26 -> {
                return AndroidWebViewContainer.b(target as AndroidWebViewContainer, value, v)
            }
            else -> {
                return WebView.a(target as WebView, value, v)
            }
        }
    }

    override fun a() {
        val task = target as VCCpt
        VCCpt.g(task)
    }

    override fun a(event: com.applovin.impl.sdk.c_2.a_2?) {
        val callback = target as com.applovin.impl.sdk.d_2
        com.applovin.impl.sdk.d_2.b(callback, event)
    }

    override fun onPaidEvent(value: AdValue) {
        val manager = target as SqueezeBackAdEventCallback
        manager.onAdPaid(value)
    }

    /**
     * The static sdkInitialized flag is set before any loading, so other code that checks it sees
     * the SDK as ready; banner and native are both prepared before either one is loaded.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        AdBridge.sdkInitialized = true
        val bridge = target as AdBridge
        bridge.prepareBanner()
        bridge.prepareNative()
        // Each ad type checks controllersReady on its own, so when the flag is false loadFallback
        // runs twice, once for native and once for banner.
        if (AdBridge.controllersReady) {
            bridge.nativeController.load()
        } else {
            bridge.loadFallback()
        }
        if (AdBridge.controllersReady) {
            bridge.bannerController.load()
        } else {
            bridge.loadFallback()
        }
    }

    /**
     * Kind 27 passes value to a static helper along with target as a function; any other kind
     * requires value to be an AppSetIdInfo, or the cast throws.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            27 -> {
                val task = target as Function1<Any?, Unit>
                AndroidAppSetIdDataSource.a(task, value)
            }
            else -> {
                AndroidPlatform.b(target as AndroidPlatform, value as AppSetIdInfo)
            }
        }
    }

    override fun onWallpaperSaved(saveTime: Int, pendingPath: String?) {
        val intent = target as WallpaperActivity
        // The pending path, the save time and the constant 4 are packed into a SaveCallback, which
        // is handed over with the "save_success" name.
        com.bumptech.glide.c_2.h0("save_success", intent, SaveCallback(intent, pendingPath, saveTime, 4))
    }

    /**
     * Throttles item clicks using the popup's own timestamps. With minInterval 500 and
     * lastDispatchTime 1000, a click at 1300 (gap 300) is dropped and leaves the timestamp alone,
     * while a click at 1500 (gap 500) passes and becomes the new lastDispatchTime.
     */
    fun dispatchModel(model: HomeCenterControllerModel) {
        val currentTime = System.currentTimeMillis()
        val popup = target as FullscreenPopupView
        // Drop clicks that arrive sooner than the popup's minimum interval
        if (currentTime - popup.lastDispatchTime >= popup.minInterval) {
            // The timestamp is stored before invoking, even when onItemClick is null, so a click
            // with no listener still restarts the interval.
            popup.lastDispatchTime = currentTime
            popup.onItemClick?.invoke(model)
        }
    }
}
