/*
 * A FrameLayout that shows a medium ad banner, builds its own layout in init and, when split
 * loading is on, starts a load right away. loadAd picks a path from the native manager's current
 * ad info: with no info it requests an ad through adLoadListener, a MAX native type loads a native
 * view into the placeholder, and any other type loads a banner view that is kept in loadedAd. An
 * optional refresh timer starts and stops with window focus. releaseAd stops that timer, destroys
 * the held ad and unregisters the listener, and both onDestroy and hideAd end there. Show events
 * carry the "from" source, and a show reported before the source is known waits in showPending
 * until setEventFrom is called.
 */
package com.ad.mediation.sdk.ui

import timer.AutoRefreshTimer

import app.clicks.ActionCallback

import views.setRoundBackground

import ads.AdManager
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutIds
import com.live.wallpaper.theme.background.launcher.free.R.styleable as StyleableIds


import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import nativeads.NativeAdManager
import loader.AdLoadCallback
import loader.ThemeCallbacks

import databinding.MediationBannerNewMediumBinding

import com.ad.mediation.sdk.models.AdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.mbridge.msdk.advanced.signal.c_2

import adview.AdLoadListener

import debug.AdDebugLog

import app.util2.Banner

class AdNewMediumBannerView (context: Context, attrs: AttributeSet?):FrameLayout (context,
    attrs
), DefaultLifecycleObserver {
    /**
     * Sent as "from" in the show event. Init fills it from the XML attribute and setEventFrom can
     * replace it; while it is blank, no show can be logged.
     */
    private var eventFrom = ""
    /**
     * Set when reportShow ran with a blank source. setEventFrom clears it before reporting, so a
     * deferred show is logged only once.
     */
    private var showPending = false
    private var btnStyle = 0

    /**
     * Both the top and bottom buttons share one label, so a style change rewrites both at once.
     */
    fun setBtnStyle(style: Int) {
        btnStyle = style
        updateButtonText()
    }

    private var clickListener: ThemeCallbacks? = null
    fun setClickAdListener(adClickListener: ThemeCallbacks) {
        this.clickListener = adClickListener
    }

    private var refreshTimer: AutoRefreshTimer? = null

    /**
     * Text made only of whitespace also counts as blank here, so such a source defers the event
     * just like an empty one.
     */
    internal fun reportShow() {
        if (!eventFrom.isBlank()) {
            AdManager.getInstance(context).logEvent(Bundle().apply {
                putString("from", eventFrom)
            },"A_Native_Show")
        } else {
            // Reported once an event source is set
            showPending = true
        }
    }

    /** A collapsible banner (a remote setting of the screen) shows without its media part. */
    fun setAdView(collapsible: Boolean) {
        if (collapsible) binding.adMedia.visibility = View.GONE
    }

    /**
     * Example: reportShow runs while the source is blank and sets showPending; a later
     * setEventFrom("home") clears the flag and logs A_Native_Show with from=home.
     */
    fun setEventFrom(eventFrom: String) {
        this.eventFrom = eventFrom
        if (showPending) {
            showPending = false
            reportShow()
        }
    }

    /**
     * False when the config is missing or btnBottom is true, so the button defaults to the bottom.
     * The value is passed to loadMaxNative.
     */
    private val btnTop: Boolean
    private val adManager: NativeAdManager = AdManager.getInstance(context).nativeManager
    lateinit var binding: MediationBannerNewMediumBinding
    /**
     * Read once at construction; it chooses the 118 or 188 minimum height and hides the media in
     * init.
     */
    private val compactLayout: Boolean = adManager.isSmallLayout

    /**
     * Whatever ad object this view must later free; releaseAd checks it against NativeAd,
     * MaxAdView and MaxAd.
     */
    internal var loadedAd: Any? = null
    /**
     * Blocks a second MAX native load while one is pending. loadAd never clears it; releaseAd
     * does.
     */
    internal var requestingMaxNative = false
    /**
     * The same instance is given to requestAd and to unregisterCallback, so it must stay one
     * object for the unregister to match.
     */
    private val adLoadListener = ActionCallback(14,context,this)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.AdNewMediumBannerView, 0, 0)
        eventFrom = typedArray.getString(StyleableIds.AdNewMediumBannerView_new_medium_event_from) ?: ""
        btnStyle = typedArray.getInt(StyleableIds.AdNewMediumBannerView_new_medium_btn_style, 0)
        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle()
        btnTop = !(adManager.config?.btnBottom ?: true)
        val view = LayoutInflater.from(context).inflate(LayoutIds.mediation_banner_new_medium, this, false)
        addView(view)
        binding = MediationBannerNewMediumBinding.bind(view)
        // The minimum height comes from c_2.n applied to 118 in the compact layout, or to 188
        // otherwise.
        binding.root.minimumHeight = c_2.n(context, 1, if (compactLayout) 118 else 188).toInt()
        binding.adMedia.visibility = if (compactLayout) View.GONE else View.VISIBLE

        // Without split loading the view is hidden and no load starts; loadAd also returns early
        // in that case.
        if (AdManager.splitLoading) {
            // A timer is made only when there is no ad info yet or the ad is MAX native; plain
            // banner types get none.
            if (adManager.currentAdInfo().let { it == null || it.adType == AdType.AD_MAX_NATIVE }) {
                val refreshInterval = adManager.config?.refreshInterval ?: 20
                // A missing config gives 20; any interval below 5 leaves refreshTimer null, which
                // turns auto refresh off.
                if (refreshInterval >= 5) {
                    refreshTimer = AutoRefreshTimer(refreshInterval).apply {
                        onRefresh = Banner(9,this@AdNewMediumBannerView,context)
                    }
                }
                adManager.config?.reset()
            }
            loadAd(context)
        } else {
            this.visibility = View.GONE
        }

        // Both buttons get the same text color and a rounded background with the same margin on
        // all four sides.
        binding.adButtonTop.setTextColor(AdManager.buttonTextColor)
        binding.adButtonBottom.setTextColor(AdManager.buttonTextColor)
        binding.adButtonTop.setRoundBackground(AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonBackgroundRes)
        binding.adButtonBottom.setRoundBackground(AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonBackgroundRes)
        if (AdManager.pipEnabled) {
            binding.adTitle.typeface = Typeface.DEFAULT_BOLD
        }

        // Sets the first labels from the style read in the XML attributes.
        updateButtonText()
    }

    /**
     * The request event is logged before the MAX-native guard, so it is also logged when a pending
     * load makes this return early.
     */
    internal fun loadAd(context: Context) {
        if (!AdManager.splitLoading) {
            return
        }
        AdManager.logRequest(AdManager.getInstance(context),"adm_banner_request")

        val currentAdInfo = adManager.currentAdInfo()
        if (currentAdInfo == null) {
            // With no ad info yet, the manager is asked for an ad and reports back to
            // adLoadListener.
            adManager.requestAd(adLoadListener)
        } else {
            if (currentAdInfo.adType == AdType.AD_MAX_NATIVE) {
                // Returning here leaves the placeholder's current content in place.
                if (requestingMaxNative) {
                    return
                }
                requestingMaxNative = true
                val maxAdView = adManager.loadMaxNative(
                    context.applicationContext,
                    currentAdInfo.id,
                    btnTop,
                    compactLayout,
                    2,
                    AdLoadCallback(3,this,context)
                )
                // The returned native view's button and title are styled to match this view before
                // it is shown.
                maxAdView.callToActionButton.setRoundBackground(AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonMarginDp, AdManager.buttonBackgroundRes)
                maxAdView.callToActionButton.setTextColor(AdManager.buttonTextColor)
                if (AdManager.pipEnabled) {
                    maxAdView.titleTextView.typeface = Typeface.DEFAULT_BOLD
                }
                // The placeholder is cleared first, so only the newest ad view is shown.
                binding.maxAdPlaceholder.run {
                    visibility = VISIBLE
                    removeAllViews()
                    addView(maxAdView, 0)
                }
            } else {
                val adView = adManager.loadBanner(
                    context.applicationContext,
                    currentAdInfo.id,
                    AdLoadListener(this,context,2)
                )
                // Kept so releaseAd can destroy this view later; a refresh destroys the one before.
                (loadedAd as? MaxAdView)?.destroy()
                loadedAd = adView
                adView.gravity = Gravity.CENTER
                val placeholder: FrameLayout = binding.maxAdPlaceholder
                placeholder.visibility = VISIBLE
                placeholder.removeAllViews()
                placeholder.addView(adView, 0)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * The timer runs only while the window has focus. After releaseAd it is null, so focus changes
     * do nothing.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            refreshTimer?.start()
        } else {
            refreshTimer?.stop()
        }
    }

    fun hideAd(animated: Boolean) {
        visibility = GONE
        releaseAd()
    }

    /**
     * A second call finds both the timer and loadedAd null, so it only logs and unregisters.
     */
    fun releaseAd() {
        if (AdDebugLog.enabled) {
            Log.d("AdNewMediumBannerView", "loadBannerAd onDestroy")
        }
        refreshTimer?.stop()
        refreshTimer = null

        (loadedAd as? NativeAd)?.destroy()
        (loadedAd as? MaxAdView)?.let { adView ->
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            adView.stopAutoRefresh()
            adView.destroy()
        }
        (loadedAd as? MaxAd)?.let { adManager.release(it) }
        loadedAd = null

        // After this the manager no longer reports to this view's listener, and a new MAX native
        // load may start again.
        adManager.unregisterCallback(adLoadListener)
        requestingMaxNative = false

    }

    /**
     * A touch is reported only on ACTION_DOWN and only while the loading indicator is not visible;
     * the event still reaches the children either way.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (binding.adLoading.visibility != VISIBLE) {
                clickListener?.onAdTouch()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * When the observed owner is destroyed, the ad and timer are released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        releaseAd()
    }

    private fun updateButtonText() {
        // Both buttons get the same text from textForStyle for the current btnStyle.
        val text = NativeAdManager.textForStyle(btnStyle,context)
        binding.adButtonTop.text = text
        binding.adButtonBottom.text = text
    }

    companion object
}
