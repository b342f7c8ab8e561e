/*
 * Shows one native or banner ad inside an inflated layout whose height, media visibility and
 * constraints depend on the manager's isSmallLayout flag. The constructor reads XML attributes and
 * styles the buttons. When split loading is on, it either starts a load through loadAd or, with
 * the immediate flag, only preloads; otherwise the view starts hidden. An optional
 * AutoRefreshTimer repeats loading, and it is started and stopped by lifecycle, attach, focus and
 * visibility callbacks. Whatever ad is held in adObject is torn down by destroyAd, which also
 * drops the timer and the callback registration.
 */
package com.ad.mediation.sdk.ui

import ads.AdManager
import ads.R
import app.clicks.ActionCallback
import androidx.constraintlayout.widget.ConstraintSet
import databinding.MediationBannerNewBigMediumBinding
import debug.AdDebugLog
import nativeads.NativeAdManager
import timer.AutoRefreshTimer
import views.setRoundBackground
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ad.mediation.sdk.models.AdStatus
import com.ad.mediation.sdk.models.AdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.mbridge.msdk.advanced.signal.BundleUtils

/**
 * Native big/medium banner ad view.
 * Handles native ad display, splitLoading, and auto-refresh.
 */
class AdNewBigMediumBannerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "AdNewBigMediumBannerView"
    }

    /**
     * Every ad request and release in this view goes through this native manager, and
     * isSmallLayout below is read from it once at construction.
     */
    private val adManager = AdManager.getInstance(context).nativeManager
    private lateinit var binding: MediationBannerNewBigMediumBinding
    private val isSmallLayout = adManager.isSmallLayout
    private var eventFrom: String = ""
    /**
     * Set when reportShow runs before an event source is known; setEventFrom replays the report
     * once one arrives.
     */
    private var showPending = false
    @JvmField
    var adObject: Any? = null
    /**
     * The same callback instance is passed to requestAd and showAd and unregistered in destroyAd,
     * so it must stay one object for the view's life.
     */
    private val adLoadCallback = ActionCallback(12, context, this)
    /**
     * Created only when the refresh interval is at least 5; null otherwise and after destroyAd, so
     * every start or stop call then does nothing.
     */
    private var refreshTimer: AutoRefreshTimer? = null
    var actionOnTop = false
    private var btnStyle = 0
    /**
     * When true, the constructor only preloads, and loadIfImmediate later shows the preloaded ad.
     */
    private val loadImmediately: Boolean
    /**
     * Guards against overlapping MAX native loads; cleared by the load callback or by destroyAd.
     */
    private var nativeLoading = false

    init {
        // A missing config or btnBottom counts as true, so the button stays at the bottom; for
        // example, btnBottom = false gives actionOnTop = true.
        actionOnTop = !(adManager.config?.btnBottom ?: true)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AdNewBigMediumBannerView,
            0,
            0
        )

        // eventFrom
        typedArray.getString(
            R.styleable.AdNewBigMediumBannerView_new_big_medium_event_from
        )?.let { eventFrom = it }

        // btn_style
        btnStyle = typedArray.getInt(
            R.styleable.AdNewBigMediumBannerView_new_big_btn_style,
            0
        )

        // immediately
        loadImmediately = typedArray.getBoolean(
            R.styleable.AdNewBigMediumBannerView_new_big_immediately,
            false
        )

        // actionOnTop override
        if (typedArray.getBoolean(
                R.styleable.AdNewBigMediumBannerView_new_big_action_on_top,
                false
            )
        ) {
            // The XML attribute can only force the button to the top; it never moves it back to
            // the bottom.
            actionOnTop = true
        }

        typedArray.recycle()

        // inflate layout
        val root = LayoutInflater.from(context).inflate(
            R.layout.mediation_banner_new_big_medium,
            this,
            false
        )

        // Inflating with this view as parent but without attaching gives root layout params, which
        // the height update below changes.
        addView(root)

        binding = MediationBannerNewBigMediumBinding.bind(root)

        // update layout height
        val contentHeight = BundleUtils.applyDimension(
            context,
            1,
            if (isSmallLayout) {
                118
            } else {
                246
            }
        ).toInt()

        // Small layouts get the lower of the two heights, both converted through applyDimension.
        binding.root.layoutParams =
            binding.root.layoutParams.apply {
                height = contentHeight
            }

        // 8 and 0 are the View GONE and VISIBLE constants, so the media view is hidden only in the
        // small layout.
        binding.adMedia.visibility =
            if (isSmallLayout) {
                8
            } else {
                0
            }

        // update constraint if small layout
        if (isSmallLayout) {
            // The small layout has no media view, so content_layout is re-anchored to the bottom
            // button and the icon card is pinned to the parent with a converted margin of 10.
            ConstraintSet().apply {
                // copy the current constraints of the layout
                clone(binding.nativeBannerAdEffect)

                // clear constraints
                clear(R.id.content_layout, 4)
                clear(R.id.card_ad_icon, 6)

                // set new constraints
                connect(
                    R.id.content_layout,
                    4,
                    R.id.ad_button_bottom,
                    3
                )

                connect(
                    R.id.card_ad_icon,
                    6,
                    ConstraintSet.PARENT_ID,
                    6,
                    BundleUtils.applyDimension(
                        context,
                        1,
                        10
                    ).toInt()
                )

                // apply to ConstraintLayout
                applyTo(binding.nativeBannerAdEffect)

                binding.nativeBannerAdEffect
                    .setConstraintSet(null)

                binding.nativeBannerAdEffect.requestLayout()
            }
        }

        // load logic
        if (AdManager.splitLoading) {
            // Immediate mode hides the view and only preloads through adManager.load(); nothing is
            // shown until loadIfImmediate runs.
            if (loadImmediately) {
                adManager.config?.reset()

                visibility = GONE
                adManager.load()
            } else {
                val info = adManager.currentAdInfo()
                // Auto-refresh is set up only when no ad info is known yet or the slot is MAX
                // native; other ad types load once.
                if (info == null || info.adType == AdType.AD_MAX_NATIVE) {
                    // Defaults to 20 when the config or its interval is null; a value such as 3
                    // fails the check below, so no timer is created.
                    val interval =
                        adManager.config
                            ?.refreshInterval
                            ?: 20

                    if (interval >= 5) {
                        refreshTimer = AutoRefreshTimer(interval)
                        refreshTimer?.onRefresh =
                            Runnable {
                                loadAd(context)
                            }
                    }

                    adManager.config?.reset()
                }

                loadAd(context)
            }
        } else {
            // Without split loading, loadAd returns at once, so the view stays hidden.
            visibility = GONE
        }

        // style
        binding.adButtonTop.setTextColor(
            AdManager.buttonTextColor
        )

        binding.adButtonBottom.setTextColor(
            AdManager.buttonTextColor
        )

        binding.adButtonTop.setRoundBackground(
            AdManager.buttonMarginDp,
            AdManager.buttonMarginDp,
            AdManager.buttonMarginDp,
            AdManager.buttonMarginDp,
            AdManager.buttonBackgroundRes
        )

        binding.adButtonBottom.setRoundBackground(
            AdManager.buttonMarginDp,
            AdManager.buttonMarginDp,
            AdManager.buttonMarginDp,
            AdManager.buttonMarginDp,
            AdManager.buttonBackgroundRes
        )

        if (AdManager.pipEnabled) {
            binding.adTitle.setTypeface(
                Typeface.DEFAULT_BOLD
            )
        }

        // Button text is set last so it reflects the btnStyle read from the attributes.
        updateButtonText()
    }

    /**
     * Several callbacks below start and stop the same timer, so any of them can resume refreshing
     * after another has paused it.
     */
    override fun onStart(owner: LifecycleOwner) {
        refreshTimer?.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        refreshTimer?.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshTimer?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refreshTimer?.stop()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            refreshTimer?.start()
        } else {
            refreshTimer?.stop()
        }
    }

    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int
    ) {
        super.onVisibilityChanged(
            changedView,
            visibility
        )

        // Also runs when an ancestor changes visibility; 0 is VISIBLE, and any other value pauses
        // the refresh.
        if (visibility == 0) {
            refreshTimer?.start()
        } else {
            refreshTimer?.stop()
        }
    }

    // lifecycle

    override fun onDestroy(owner: LifecycleOwner) {
        // Tying teardown to the owner's destroy releases the held ad even if setAdVisible(false)
        // was never called.
        destroyAd()
    }

    /** Shows the view and loads an ad if none is held, or hides it and destroys the ad */
    fun setAdVisible(visible: Boolean) {
        if (visible) {
            visibility = VISIBLE
            // An ad is requested only if none is held, so showing the view again does not load a
            // second ad.
            if (adObject == null) {
                loadAd(context)
            }
        } else {
            visibility = GONE
            destroyAd()
        }
    }

    fun destroyAd() {
        if (AdDebugLog.enabled) {
            Log.d(TAG, "loadBannerAd onDestroy")
        }

        // The timer is dropped and not rebuilt here, so after this call only loadIfImmediate can
        // create a new one.
        refreshTimer?.stop()
        refreshTimer = null

        // adObject can hold a NativeAd, a MaxAdView or a MaxAd, so each type is checked and
        // released in its own way.
        val nativeAd = adObject as? NativeAd
        nativeAd?.destroy()

        val maxAdView = adObject as? MaxAdView
        if (maxAdView != null) {
            maxAdView.setExtraParameter(
                "allow_pause_auto_refresh_immediately",
                "true"
            )
            maxAdView.stopAutoRefresh()
            maxAdView.destroy()
        }

        val maxAd = adObject as? MaxAd
        if (maxAd != null) {
            adManager.release(maxAd)
        }

        adObject = null

        adManager.unregisterCallback(
            adLoadCallback
        )

        // Clearing the flag here lets the next loadAd start a MAX native load even if the previous
        // one never called back.
        nativeLoading = false
    }

    fun loadAd(context: Context) {
        if (!AdManager.splitLoading) return

        // The request is logged on every call, including calls that end in requestAd or in the
        // nativeLoading guard.
        AdManager.logRequest(
            AdManager.getInstance(context),
            "adm_banner_request"
        )

        val adInfo = adManager.currentAdInfo()

        // With no slot info yet, the ad is requested through the shared callback and nothing is
        // placed in the layout here.
        if (adInfo == null) {
            adManager.requestAd(adLoadCallback)
            return
        }

        if (adInfo.adType ==
            AdType.AD_MAX_NATIVE
        ) {
            if (nativeLoading) {
                return
            }

            nativeLoading = true

            // The last argument is 2 for the small layout and 3 otherwise; the returned view is
            // placed at once, while adObject is set only when the callback delivers the loaded ad.
            val view = adManager.loadMaxNative(
                context.applicationContext,
                adInfo.id,
                actionOnTop,
                isSmallLayout,
                if (isSmallLayout) 2 else 3
            ) { loadedAd ->
                nativeLoading = false
                // A refresh replaces the ad held before, which is released first.
                (adObject as? MaxAd)?.let { adManager.release(it) }
                adObject = loadedAd
            }

            // Any earlier ad view is removed so the placeholder holds exactly one child at index
            // 0.
            binding.maxAdPlaceholder.visibility = View.VISIBLE
            binding.maxAdPlaceholder.removeAllViews()
            binding.maxAdPlaceholder.addView(view, 0)

            val btn =
                view.callToActionButton

            // The MAX native template gets the same button background, text color and bold title
            // as the built-in layout.
            btn.setRoundBackground(
                AdManager.buttonMarginDp,
                AdManager.buttonMarginDp,
                AdManager.buttonMarginDp,
                AdManager.buttonMarginDp,
                AdManager.buttonBackgroundRes
            )

            view.callToActionButton.setTextColor(
                AdManager.buttonTextColor
            )

            if (AdManager.pipEnabled) {
                view.titleTextView.setTypeface(
                    Typeface.DEFAULT_BOLD
                )
            }
            return
        }

        // load banner
        val adView =
            adManager.loadBanner(
                context.applicationContext,
                adInfo.id
            ) { loadedView ->
                adObject = loadedView
            }

        // Set right away to the returned view, after the banner held before is destroyed; the
        // load callback replaces it later with the view it receives.
        (adObject as? MaxAdView)?.destroy()
        adObject = adView

        // Centers the banner horizontally and vertically inside the placeholder.
        adView.gravity = Gravity.CENTER

        binding.maxAdPlaceholder.visibility = View.VISIBLE

        binding.maxAdPlaceholder.apply {
            removeAllViews()
            addView(adView, 0)
        }
    }

    /** Report show event */
    fun reportShow() {
        // An empty eventFrom would log an event with no source, so the report is deferred until
        // setEventFrom provides one.
        if (!eventFrom.isNullOrEmpty()) {
            val manager =
                AdManager.getInstance(context)

            val b = Bundle()
            b.putString("from", eventFrom)

            manager.logEvent(
                b,
                "A_Native_Show"
            )
        } else {
            showPending = true
        }
    }

    /** Shows a preloaded ad when immediate loading is enabled */
    fun loadIfImmediate() {
        // Only views created with the immediate attribute take part; all others return at once.
        if (!loadImmediately) {
            return
        }

        if (AdManager.splitLoading) {
            val mgr = adManager
            val info = mgr.currentAdInfo()

            // This branch runs only while the manager has no current ad info, which is the preload
            // state set up by the constructor.
            if (info == null) {
                val cb = adLoadCallback

                val pending = mgr.pendingAd
                val pendingInfo =
                    mgr.pendingInfo

                // A preloaded ad is shown only when both the ad and an info id exist; both pending
                // fields are cleared first so the same ad is never shown twice.
                if (pending != null &&
                    pendingInfo?.id != null
                ) {
                    mgr.pendingAd = null
                    mgr.pendingInfo = null

                    cb.showAd(pending, pendingInfo)
                } else {
                    // The failure message includes both values, so a log shows which one was
                    // missing.
                    cb.onShowFailed(
                        "show failed $pending ${pendingInfo?.id}"
                    )
                }

                // Unless a load is already running, the status is reset and another load starts,
                // so the next refresh has a fresh ad ready.
                if (mgr.status != AdStatus.Loading) {
                    mgr.status =
                        AdStatus.NULL

                    mgr.load()
                }

                // The timer is built only once here; its callback re-runs this method, which shows
                // the next preloaded ad and starts another preload.
                if (refreshTimer == null) {
                    val interval =
                        mgr.config
                            ?.refreshInterval
                            ?: 20

                    if (interval >= 5) {
                        refreshTimer =
                            AutoRefreshTimer(interval)

                        refreshTimer?.onRefresh =
                            Runnable {
                                loadIfImmediate()
                            }
                    }

                    // Started directly because no lifecycle, attach or focus callback may follow
                    // to start it.
                    refreshTimer?.start()
                }

                return
            }

            if (info.adType ==
                AdType.AD_ADMOB_NATIVE
            ) {
            }
        }
    }

    /** Update button text */
    fun updateButtonText() {
        // The text depends only on btnStyle, and both buttons get it, so it is correct whichever
        // one actionOnTop shows.
        val text =
            NativeAdManager.textForStyle(
                btnStyle,
                context
            )

        binding.adButtonTop.text = text
        binding.adButtonBottom.text = text
    }

    /**
     * Changing the style updates the text at once, with no reload.
     */
    fun setBtnStyle(style: Int) {
        btnStyle = style
        updateButtonText()
    }

    fun setEventFrom(from: String) {
        eventFrom = from
        // Replays a show report that arrived before the source was known; the flag is cleared
        // first, so it is sent only once.
        if (showPending) {
            showPending = false
            reportShow()
        }
    }
}
