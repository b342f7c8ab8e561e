// Stand-in for the ad mediation SDK's native placement loader: no network is asked. A requested
// ad arrives on the next turn of the main looper as an ad with no creative, so the banner that
// shows it lays out empty; a preload (load) keeps such an ad as the pending one.
package nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.models.AdMediationConfig
import com.ad.mediation.sdk.models.AdStatus
import com.ad.mediation.sdk.models.AdType
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.StandInMaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

/** Told when a requested native ad can be shown, or cannot. */
interface NativeAdCallback {
    fun showAd(ad: Any, info: AdMediationAdInfo)
    fun onShowFailed(message: String)
}

class NativeAdManager(val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val callbacks = LinkedHashSet<NativeAdCallback>()
    private val nativeInfo = AdMediationAdInfo("native", AdType.AD_ADMOB_NATIVE)

    var isSmallLayout = false
    var config: AdMediationConfig? = AdMediationConfig()
    var status = AdStatus.NULL
    var pendingAd: Any? = null
    var pendingInfo: AdMediationAdInfo? = null

    /** The source to request directly, if any; the stand-in serves natives through requestAd only. */
    fun currentAdInfo(): AdMediationAdInfo? = null

    fun requestAd(callback: NativeAdCallback) {
        callbacks.add(callback)
        handler.post { if (callbacks.remove(callback)) callback.showAd(NativeAd(), nativeInfo) }
    }

    fun unregisterCallback(callback: NativeAdCallback) {
        callbacks.remove(callback)
    }

    /** Preloads an ad that becomes the pending one. */
    fun load() {
        status = AdStatus.Loading
        handler.post {
            pendingAd = NativeAd()
            pendingInfo = nativeInfo
            status = AdStatus.Loaded
        }
    }

    fun loadMaxNative(
        context: Context, adUnitId: String, actionOnTop: Boolean, small: Boolean, template: Int,
        onLoaded: (MaxAd) -> Unit
    ): MaxNativeAdView {
        handler.post { onLoaded(StandInMaxAd(adUnitId, MaxAdFormat.NATIVE)) }
        return MaxNativeAdView(context)
    }

    fun loadBanner(context: Context, adUnitId: String, onLoaded: (MaxAdView) -> Unit): MaxAdView {
        val view = MaxAdView(adUnitId, context)
        handler.post { onLoaded(view) }
        return view
    }

    fun release(ad: MaxAd) {}

    companion object {
        /** The call-to-action text of a button style. */
        @JvmStatic
        fun textForStyle(style: Int, context: Context): String = if (style == 1) "Install" else "Open"
    }
}
