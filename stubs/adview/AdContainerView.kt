// Stand-in for an ad renderer's ad container view and its listener (clicks, landing pages,
// shown/closed, load and show errors), as app.util2.ListenerAdapter implements the listener. No ad is rendered here.
package adview

import android.content.Context
import android.widget.FrameLayout
import app.ui.ClearDiyCoroutine
import render.RenderError
import tracking.ClickInfo

open class AdContainerView(context: Context) : FrameLayout(context) {
    /** The activity that hosts the ad, when it is known. */
    open fun hostContext(): Context? = null
}

interface AdViewListener {
    fun onAdExpired2(error: RenderError)

    fun onClickThroughUrl(v: AdContainerView, url: String, logExtra: ClickInfo)

    fun openLandingPage(v: AdContainerView, q0_: ClearDiyCoroutine)

    fun openClickUrl(v: AdContainerView, url: String, logExtra: ClickInfo)

    fun openAlternateClickUrl(v: AdContainerView, url: String, logExtra: ClickInfo)

    fun attachBanner()

    fun bindAdView(v: AdContainerView)

    fun onShown()

    fun onClose()

    fun onAdLoadError(error: RenderError)

    fun onAdShowError(error: RenderError)
}
