package loader

import android.content.Context
import com.ad.mediation.sdk.ui.AdNewMediumBannerView
import com.applovin.mediation.MaxAd

/**
 * A banner's ad-loaded callback; [kind] says which banner. Kind 3: the medium banner's MAX native
 * ad arrived; it is kept for release and a new request may start.
 */
class AdLoadCallback(val kind: Int, val target: Any?, val context: Context?) : (MaxAd) -> Unit {
    override fun invoke(ad: MaxAd) {
        when (kind) {
            3 -> (target as AdNewMediumBannerView).run {
                requestingMaxNative = false
                loadedAd = ad
            }
        }
    }
}
