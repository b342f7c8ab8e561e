package app.clicks

import android.view.View
import app.ads2.RewardedShowListener
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.moloco.sdk.internal.publisher.F_2
import nativeads.NativeAdCallback

/**
 * One class for several callbacks; [kind] says which one.
 * - 12: a native banner's load callback; [arg] is the AdNewBigMediumBannerView that shows the ad.
 * - 14: the same for the medium banner, AdNewMediumBannerView: its loading indicator goes.
 * - 17: hands a rewarded ad's outcome to [target], an F_2 reward listener, for the placement
 *   [arg]: reward earned, then closed.
 */
class ActionCallback(val kind: Int, val target: Any?, val arg: Any?) : RewardedShowListener, NativeAdCallback {
    override fun onRewardedClosed(rewarded: Boolean) {
        when (kind) {
            17 -> {
                val listener = target as F_2
                if (rewarded) listener.U(1, arg as String?)
                listener.Q()
            }
        }
    }

    override fun showAd(ad: Any, info: AdMediationAdInfo) {
        when (kind) {
            12 -> (arg as AdNewBigMediumBannerView).run {
                adObject = ad
                visibility = View.VISIBLE
                reportShow()
            }
            14 -> (arg as AdNewMediumBannerView).run {
                loadedAd = ad
                visibility = View.VISIBLE
                binding.adLoading.visibility = View.GONE
                reportShow()
            }
        }
    }

    override fun onShowFailed(message: String) {
        when (kind) {
            12 -> (arg as AdNewBigMediumBannerView).visibility = View.GONE
            14 -> (arg as AdNewMediumBannerView).visibility = View.GONE
        }
    }
}
