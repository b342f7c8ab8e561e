package app.ads2

import android.app.Activity
import android.content.Context
import ads.revenue.ContentType
import ads.revenue.EventReporter
import ads.revenue.RevenueAccumulator
import app.ads4.AdFinishListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * The app's full-screen ads: one interstitial and one rewarded ad unit of the MAX SDK, each loaded
 * ahead and loaded again after it is shown.
 */
class AdManager internal constructor(val context: Context) {
    @JvmField
    val interstitialController = InterstitialController(context)

    @JvmField
    val rewardedController = RewardedController(context)

    /** The start ad of the splash screen. */
    @JvmField
    val nativeController = NativeController(context)

    fun isAnyAdReady(): Boolean = interstitialController.isReady() || rewardedController.isReady()

    companion object : AdManagerAccess {
        @JvmStatic
        fun getInstance(context: Context): AdManager = AdManagerAccess.getInstance(context)

        /** A screen with ads opens: its full-screen ads load ahead. */
        @JvmStatic
        fun start(context: Context) {
            getInstance(context)
        }

        /** The screen closes; the loaded ads stay for the next one. */
        @JvmStatic
        fun stop() = Unit
    }
}

/** The app's ad revenue reporter (AdRevenueReporter), shared by all its ads. */
internal fun revenueListener(): MaxAdRevenueListener = RevenueAccumulator.lazyDelegate.value as MaxAdRevenueListener

/** Told when a rewarded ad closes, and whether the reward was earned. */
fun interface RewardedShowListener {
    fun onRewardedClosed(rewarded: Boolean)
}

class InterstitialController(context: Context) : MaxAdListener {
    private val ad = MaxInterstitialAd("inter", context)
    private var onClosed: (() -> Unit)? = null

    init {
        ad.setListener(this)
        ad.setRevenueListener(revenueListener())
        ad.loadAd()
    }

    fun isReady(): Boolean = ad.isReady()

    /** Shows the loaded ad; [onClosed] runs when it closes, or at once if none is loaded. */
    fun show(activity: Activity, onClosed: () -> Unit) {
        if (!ad.isReady()) {
            ad.loadAd()
            onClosed()
            return
        }
        this.onClosed = onClosed
        ad.showAd()
    }

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {
        EventReporter.reportContentEvent(ContentType.INTER_SHOW)
    }

    override fun onAdHidden(ad: MaxAd) {
        this.ad.loadAd()
        val closed = onClosed
        onClosed = null
        closed?.invoke()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onAdHidden(ad)
    }
}

class RewardedController(context: Context) : MaxRewardedAdListener {
    private val ad = MaxRewardedAd.getInstance("reward", context)
    private var listener: RewardedShowListener? = null
    private var rewarded = false

    init {
        ad.setListener(this)
        ad.setRevenueListener(revenueListener())
        ad.loadAd()
    }

    fun isReady(): Boolean = ad.isReady()

    /** Shows the loaded ad; [listener] hears when it closes, or at once (not rewarded) if none is loaded. */
    fun show(activity: Activity, listener: RewardedShowListener) {
        if (!ad.isReady()) {
            ad.loadAd()
            listener.onRewardedClosed(false)
            return
        }
        this.listener = listener
        rewarded = false
        ad.showAd()
    }

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {
        EventReporter.reportContentEvent(ContentType.REWARD_SHOW)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        rewarded = true
        EventReporter.reportContentEvent(ContentType.REWARD_GET)
    }

    override fun onAdHidden(ad: MaxAd) {
        this.ad.loadAd()
        val closed = listener
        listener = null
        closed?.onRewardedClosed(rewarded)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onAdHidden(ad)
    }
}

/** The splash's start ad: loaded when the splash opens, shown once it is loaded. */
class NativeController(context: Context) : MaxAdListener {
    private val ad = MaxInterstitialAd("native", context)
    private var listener: AdFinishListener? = null

    init {
        ad.setListener(this)
        ad.setRevenueListener(revenueListener())
    }

    fun load() = ad.loadAd()

    fun isAdLoaded(): Boolean = ad.isReady()

    /** Shows the loaded ad; [listener] hears when it closes, or at once if none is loaded. */
    fun show(activity: Activity, listener: AdFinishListener) {
        if (!ad.isReady()) {
            listener.onAdFinished()
            return
        }
        this.listener = listener
        ad.showAd()
    }

    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        val finished = listener
        listener = null
        finished?.onAdFinished()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        onAdHidden(ad)
    }
}

