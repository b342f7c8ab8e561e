package adview

import android.content.Context
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.applovin.mediation.ads.MaxAdView

/**
 * A banner view's load listener; [kind] says which. Kind 2: the medium banner's MAX banner loaded;
 * the view is kept for release.
 */
class AdLoadListener(val target: Any?, val context: Context?, val kind: Int) : (MaxAdView) -> Unit {
    override fun invoke(view: MaxAdView) {
        when (kind) {
            2 -> (target as AdNewMediumBannerView).loadedAd = view
        }
    }
}
