// Stand-in for AppLovin MAX's full-screen ads (com.applovin.mediation.ads): an ad "loads" on a
// background thread in about a network round trip and is handed to the main looper (no network is
// asked), and showing it displays nothing: the listener hears displayed, (rewarded) user rewarded
// and hidden at once, and the revenue listener hears the impression.
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.StandInMaxAd

open class MaxInterstitialAd(val adUnitId: String, context: Context?) {
    protected open val format: MaxAdFormat get() = MaxAdFormat.INTERSTITIAL
    private var listener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var loaded: MaxAd? = null
    private var loading = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun isReady(): Boolean = loaded != null

    fun loadAd() {
        if (loaded != null || loading) return
        loading = true
        // As a network answer would, the load completes on another thread and is then handed to
        // the main looper.
        val main = Handler(Looper.getMainLooper())
        loader.execute {
            Thread.sleep(LOAD_MILLIS)
            val ad = StandInMaxAd(adUnitId, format)
            main.post {
                loading = false
                loaded = ad
                listener?.onAdLoaded(ad)
            }
        }
    }

    fun showAd() {
        val ad = loaded ?: return
        loaded = null
        listener?.onAdDisplayed(ad)
        revenueListener?.onAdRevenuePaid(ad)
        onShown(ad)
        listener?.onAdHidden(ad)
    }

    protected open fun onShown(ad: MaxAd) {}

    protected fun listener(): MaxAdListener? = listener

    private companion object {
        /** About a network round trip. */
        const val LOAD_MILLIS = 100L

        val loader: java.util.concurrent.Executor = java.util.concurrent.Executors.newSingleThreadExecutor { r ->
            Thread(r, "max-standin-loader").apply { isDaemon = true }
        }
    }
}

class MaxRewardedAd private constructor(adUnitId: String, context: Context?) : MaxInterstitialAd(adUnitId, context) {
    override val format: MaxAdFormat get() = MaxAdFormat.REWARDED

    override fun onShown(ad: MaxAd) {
        (listener() as? MaxRewardedAdListener)?.onUserRewarded(ad, MaxReward("reward", 1))
    }

    companion object {
        @JvmStatic
        fun getInstance(adUnitId: String, context: Context?): MaxRewardedAd = MaxRewardedAd(adUnitId, context)
    }
}
