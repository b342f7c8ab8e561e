// Stand-in for the ad SDK's ad view presenter and its listener (called AdViewListener where the
// app's merged listener implements it; ListenerAdapter's AdViewListener is another interface).
package adview

import adbridge.BridgeState
import app.ui.AdImpression
import app.ui.AdRevenue
import app.ui.Message

class AdPresenter(val tag: String) {
    val loadState = BridgeState()
    var listener: AdPresenterListener<AdPresenter>? = null
}

/** Tells the presenter's listener that the load failed. */
class AdPresenterTask(private val presenter: AdPresenter, private val error: Message, private val code: Int) : Runnable {
    override fun run() {
        presenter.listener?.onAdLoadFailed(presenter, error)
    }
}

/** Tells the presenter's listener that the ad loaded. */
class AdPresenterCallback(private val presenter: AdPresenter, private val code: Int) : Runnable {
    override fun run() {
        presenter.listener?.onAdLoaded(presenter)
    }
}

interface AdPresenterListener<T> {
    fun onAdLoaded(adView: T)
    fun onAdLoadFailed(adView: T, error: Message)
    fun onAdImpression(adView: T, impression: AdImpression)
    fun onAdStarted(adView: T)
    fun onAdExpired(adView: T)
    fun onAdClosed(adView: T)
    fun onAdClicked(adView: T)
    fun onAdShown(adView: T)
    fun onAdShowFailed(adView: T, error: Message)
    fun onAdFinished(adView: T)
    fun onAdRevenuePaid(adView: T, revenue: AdRevenue)
}
