package app.clicks

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui2.LiveInstallFragment
import app.ui2.ThemeInstallControlFragment
import app.ui2.controlCheck
import app.ui2.liveCheck
import com.live.wallpaper.theme.background.launcher.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads2.RewardedShowListener
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.ui.AdNewBigMediumBannerView
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.moloco.sdk.internal.publisher.F_2
import nativeads.NativeAdCallback

/**
 * One class for several callbacks; [kind] says which one.
 * - 1: the DIY preview screen's watermark ad ([arg] the screen): the reward runs [target], its
 *   unlock callback; closed, its buttons work again.
 * - 12: a native banner's load callback; [arg] is the AdNewBigMediumBannerView that shows the ad.
 * - 14: the same for the medium banner, AdNewMediumBannerView: its loading indicator goes.
 * - 17: hands a rewarded ad's outcome to [target], an F_2 reward listener, for the placement
 *   [arg]: reward earned, then closed.
 * - 8, 10: the reward listener of the theme install screen's control tab (8) and live wallpaper
 *   tab (10), [arg] the tab: the reward unlocks the tab; closed, the install card is usable again.
 */
class ActionCallback(val kind: Int, val target: Any?, val arg: Any?) : F_2(), RewardedShowListener, NativeAdCallback {
    override fun U(i: Int, s: String?) {
        when (kind) {
            1 -> (target as () -> Unit).invoke()
            8 -> (arg as ThemeInstallControlFragment).run { lifecycleScope.launch(Dispatchers.IO) { controlCheck() } }
            10 -> (arg as LiveInstallFragment).run { lifecycleScope.launch(Dispatchers.IO) { liveCheck() } }
        }
    }

    override fun Q() {
        when (kind) {
            1 -> (arg as com.live.wallpaper.theme.background.launcher.free.activity.TeldeRioPreviewActivity).setButtonsEnabled(true)
            8 -> (arg as ThemeInstallControlFragment).binding.installPanel.installCard.isEnabled = true
            10 -> (arg as LiveInstallFragment).binding.adBanner.installCard.isEnabled = true
        }
    }

    override fun R(s: String?) {
        if (kind == 8 || kind == 10) Toast.makeText(target as android.content.Context, R.string.ad_error_message, Toast.LENGTH_SHORT).show()
        Q()
    }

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
