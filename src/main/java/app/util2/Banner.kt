package app.util2

import android.content.Context
import com.ad.mediation.sdk.ui.AdNewMediumBannerView

/**
 * One class for several callbacks; [kind] says which one. Kind 9 is the medium banner's refresh:
 * it loads the next ad into [target].
 */
class Banner(val kind: Int, val target: Any?, val context: Context?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> (target as AdNewMediumBannerView).loadAd(context!!)
        }
    }
}
