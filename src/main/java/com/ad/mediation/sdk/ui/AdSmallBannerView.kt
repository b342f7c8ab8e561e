package com.ad.mediation.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdManager

/**
 * The small banner at the foot of the list screens (search, My icons). It asks the ad mediation for
 * a banner when told to load; the mediation stand-in serves none, so the area stays empty.
 * [collapsible] is the remote setting that lets the banner fold away.
 */
class AdSmallBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    var collapsible = false
        private set
    private var eventFrom = ""

    /** The home screen asked this banner to load; it asks through [bannerLoader] (this view). */
    var isLoadStarted = false
    val bannerLoader: AdSmallBannerView? get() = this

    fun load() = c(context)

    fun setEventFrom(from: String) {
        eventFrom = from
    }

    /** Loads a banner (the list screens call it so). */
    fun a(collapsible: Boolean) = loadBanner(collapsible)

    fun loadBanner(collapsible: Boolean) {
        this.collapsible = collapsible
        c(context)
    }

    /** Requests the banner from the mediation. */
    fun c(context: Context) {
        AdManager.logRequest(AdManager.getInstance(context), "adm_banner_request")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeAllViews()
    }
}
