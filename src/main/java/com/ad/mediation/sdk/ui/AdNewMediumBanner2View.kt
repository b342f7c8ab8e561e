/*
 * Shows a medium banner ad inside a card layout, filling a placeholder with either a native ad
 * view or a banner view supplied by the ad loader. Construction inflates the layout, reads the
 * event source and button style from XML attributes, checks that each required child view exists
 * and builds the binding before any ad work starts. When split loading is on, it may create an
 * auto-refresh timer and loads an ad at once; otherwise the whole view is hidden. Window focus
 * pauses and resumes the timer, and onDestroy or destroyAd release the held ad and the pending
 * load callback. Show events are logged with the event source, and are deferred until a non-blank
 * source is set.
 */
package com.ad.mediation.sdk.ui

import timer.AutoRefreshTimer
import debug.AdDebugLog
import compat.StorageUtils
import mediation.AdManager
import app.ads2.DrawableIds
import app.ads2.LayoutIds
import app.ads2.StyleableIds
import app.ads2.ViewIds
import app.binding.AdBannerBinding
import app.clicks.ActionCallback
import banner.AdBannerHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.D_2
import androidx.lifecycle.j_2
import loader.AdLoader
import loader.AdLoadCallback
import com.ad.mediation.sdk.models.AdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.x_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

@SuppressLint("CustomViewStyleable")
class AdNewMediumBanner2View(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), j_2 {

    /**
     * Set only by the banner branch of loadAd; destroyAd checks its runtime type to decide how to
     * release it.
     */
    private var adObject: Any? = null
    /**
     * True when reportShow ran while eventFrom was blank; setEventFrom then replays the report
     * once.
     */
    private var pendingShow = false
    /**
     * Stops the native branch of loadAd from sending a second request while one is open; within
     * this class only destroyAd clears it.
     */
    private var adRequesting = false
    private val adManager: AdLoader = AdManager.getInstance(context).adLoader
    private var eventFrom = ""
    /**
     * Registered with the ad loader when no ad info is available yet; destroyAd removes it again.
     */
    private val loadTask = ActionCallback(13, context, this)
    private var btnStyle = 0
    private val btnBottom: Boolean
    private lateinit var binding: AdBannerBinding

    private var refreshTimer: AutoRefreshTimer? = null

    init {
        // The config flag is inverted, so a config value of true gives false, and a missing config
        // also gives false (!true).
        btnBottom = !(adManager.config?.btnBottom ?: true)
        // The root is inflated without attaching and added by hand; it is later cast to CardView
        // for the binding.
        LayoutInflater.from(context)
            .inflate(LayoutIds.mediation_banner_new_medium2, this, false)
            .let { root ->
                addView(root)
                context.obtainStyledAttributes(attrs, StyleableIds.AdNewMediumBanner2View)
                    .run {
                        // A missing attribute leaves eventFrom empty, which makes reportShow defer
                        // its event.
                        eventFrom =
                            getString(StyleableIds.AdNewMediumBanner2View_new_medium2_event_from)
                                ?: ""
                        btnStyle =
                            getInt(
                                StyleableIds.AdNewMediumBanner2View_new_medium2_btn_style,
                                btnStyle
                            )

                        // The typed array must not be read after recycle, so this comes after the
                        // last getter.
                        recycle()
                    }

                // Every view of the layout must be present, otherwise binding fails with the missing id.
                fun requireView(id: Int): View =
                    com.facebook.appevents.j_2.l(id, root)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(id)
                        )

                // Must be assigned here, because loadAd and refreshButtonText below read the
                // lateinit binding and would throw if it were unset.
                binding = run {
                    val adButtonBottom = requireView(ViewIds.ad_button_bottom) as Button
                    val adButtonTop = requireView(ViewIds.ad_button_top) as Button
                    val adDesc = requireView(ViewIds.ad_desc) as TextView
                    val adIcon = requireView(ViewIds.ad_icon) as ImageView
                    val adLoading = requireView(ViewIds.ad_loading) as ProgressBar
                    val adTitle = requireView(ViewIds.ad_title) as TextView
                    // These views and native_banner_ad_effect are only checked for presence and
                    // type; they are not kept in the binding.
                    requireView(ViewIds.card_ad_icon) as CardView
                    requireView(ViewIds.content_layout) as ImageView
                    requireView(ViewIds.icon) as TextView
                    val maxAdPlaceholder = requireView(ViewIds.max_ad_placeholder) as FrameLayout
                    val nativeAd = requireView(ViewIds.native_ad) as NativeAdView
                    requireView(ViewIds.native_banner_ad_effect) as ConstraintLayout
                    AdBannerBinding(
                        adButtonBottom,
                        adButtonTop,
                        adDesc,
                        adIcon,
                        adLoading,
                        adTitle,
                        root as CardView,
                        maxAdPlaceholder,
                        nativeAd
                    )
                }
            }
        if (AdManager.splitLoading) {
            val info = adManager.currentAdInfo()
            // The timer is set up only when no ad info exists yet or the current type is the MAX
            // native one.
            if (info == null || info.adType == AdType.AD_MAX_NATIVE) {
                // Example: with no config the interval is 20 and a timer is made; a configured 3
                // leaves refreshTimer null, so focus changes then do nothing.
                val refreshInterval = adManager.config?.refreshInterval ?: 20
                // Intervals shorter than 5 disable auto refresh.
                if (refreshInterval >= 5) {
                    refreshTimer = AutoRefreshTimer(refreshInterval).apply {
                        listener = x_2(8, this@AdNewMediumBanner2View, context)
                    }
                }
                adManager.config?.reset()
            }
            loadAd(context)
        } else {
            // Calls the private View.hide extension on this view itself, setting it GONE.
            hide()
        }
        // The same colors and bold rule are applied to the MAX native view in loadAd, so both
        // layouts match.
        binding.run {
            adButtonTop.setTextColor(AdManager.interstitialCount)
            adButtonBottom.setTextColor(AdManager.interstitialCount)
            adTitle.setTextColor(AdManager.bannerCount)
            if (AdManager.isPip) {
                adTitle.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
        refreshButtonText()
    }

    @SuppressLint("InflateParams")
    fun loadAd(context: Context) {
        // Returns before logging when split loading is off, so no request is counted.
        if (!AdManager.splitLoading) return
        AdManager.logRequest(AdManager.getInstance(context), "adm_banner_request")
        // The elvis branch runs only when there is no ad info; in that case loadTask is registered
        // with the loader instead of loading.
        adManager.currentAdInfo()?.also { info ->
            if (info.adType == AdType.AD_MAX_NATIVE) {
                // The return leaves loadAd itself, because also is inline.
                if (adRequesting) return
                adRequesting = true
                // The returned native view is styled and placed at once; if the drawable lookup
                // gives null, the button background becomes null.
                adManager.loadNativeView(
                    context.applicationContext,
                    info.id,
                    btnBottom,
                    false,
                    4,
                    AdLoadCallback(2, this, context)
                ).also { binding: MaxNativeAdView ->
                    binding.callToActionButton.background =
                        StorageUtils.getDrawable(
                            context,
                            DrawableIds.bg_new_medium_2_banner_ad_button
                        )?.apply {
                            setTint(AdManager.rewardedCount)
                        }
                    binding.callToActionButton.setTextColor(AdManager.interstitialCount)
                    binding.titleTextView.setTextColor(AdManager.bannerCount)
                    if (AdManager.isPip) {
                        binding.titleTextView.setTypeface(Typeface.DEFAULT_BOLD)
                    }
                    // Qualified because the lambda parameter named binding shadows the class
                    // field.
                    this@AdNewMediumBanner2View.binding.maxAdPlaceholder.run {
                        visibility = VISIBLE
                        // Clearing first keeps only the newest ad in the placeholder, so a reload
                        // replaces the previous one.
                        removeAllViews()
                        addView(binding, 0)
                    }
                }
            } else {
                // This branch has no adRequesting guard, so each call requests and places a new
                // banner view.
                adManager.loadBannerView(
                    context.applicationContext,
                    info.id,
                    AdBannerHolder(this, context, 1)
                ).also { adView ->
                    adObject = adView
                    adView.gravity = Gravity.CENTER
                    binding.maxAdPlaceholder.run {
                        visibility = VISIBLE
                        removeAllViews()
                        addView(adView, 0)
                    }
                }
            }
        } ?: adManager.addCallback(loadTask)
    }

    override fun b(owner: D_2) {
        super.b(owner)
    }

    override fun onStart(owner: D_2) {
        super.onStart(owner)
    }

    override fun e(owner: D_2) {
        super.e(owner)
    }

    override fun f(owner: D_2) {
    }

    override fun onStop(owner: D_2) {
    }

    /**
     * Releases the ad and the loader callback when the lifecycle owner is destroyed.
     */
    override fun onDestroy(owner: D_2) {
        destroyAd()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Without a timer both calls are skipped through the safe call.
        if (hasWindowFocus) {
            refreshTimer?.resume()
        } else {
            refreshTimer?.pause()
        }
    }

    fun destroyAd() {
        if (AdDebugLog.enabled) {
            Log.d("AdNewMediumBannerView2", "loadBannerAd onDestroy")
        }
        // Only init creates the timer, so after this the view never auto-refreshes again.
        refreshTimer?.pause()
        refreshTimer = null

        (adObject as? NativeAd)?.destroy()

        (adObject as? MaxAdView)?.apply {
            setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            stopAutoRefresh()
            destroy()
        }
        (adObject as? MaxAd)?.run {
            adManager.destroyMaxAd(this)
        }
        adObject = null
        adManager.removeCallback(loadTask)
        // Reset so that a later loadAd can request a native ad again.
        adRequesting = false
    }

    private fun View.hide() {
        visibility = GONE
    }

    fun setEventFrom(eventFrom: String) {
        this.eventFrom = eventFrom
        // Example: reportShow with eventFrom "" sets the flag; setEventFrom("home") then logs one
        // A_Native_Show with from=home. A blank value clears the flag, and reportShow sets it
        // again.
        if (pendingShow) {
            pendingShow = false
            reportShow()
        }
    }

    fun reportShow() {
        // Blank means empty or whitespace only, so "  " defers the event just like "".
        if (!eventFrom.isBlank()) {
            AdManager.getInstance(context).logEvent(
                Bundle().apply { putString("from", eventFrom) },
                "A_Native_Show"
            )
        } else {
            pendingShow = true
        }
    }

    fun setBtnStyle(btnStyle: Int) {
        this.btnStyle = btnStyle
        refreshButtonText()
    }

    fun refreshButtonText() {
        // Both buttons get the same text for the current style; this runs at the end of init and
        // on each setBtnStyle call.
        val text = AdLoader.getButtonText(btnStyle, context)
        binding.run {
            adButtonTop.text = text
            adButtonBottom.text = text
        }
    }

    companion object
}
