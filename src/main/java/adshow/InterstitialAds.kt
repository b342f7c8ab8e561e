package adshow

import android.app.Activity
import app.ads2.AdManager

/** Shows the interstitial ad for [from] (a report name); [onClosed] runs when it is closed. */
object InterstitialAds {
    @JvmStatic
    fun show(activity: Activity, placement: String?, from: String, onClosed: () -> Unit) =
        AdManager.getInstance(activity).interstitialController.show(activity, onClosed)
}
