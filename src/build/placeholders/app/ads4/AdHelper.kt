// Placeholder for src/main/java/app/ads4/AdHelper.kt, built only while that file is left out:
// ProviderFactory reads the resource prices through its getInstance(), and the list cards show
// their interstitial through it (none is shown here: the listener goes on at once).
package app.ads4

import android.app.Activity

object AdHelper {
    @JvmStatic
    fun getInstance(): RemoteConfig = RemoteConfig.getInstance()

    @JvmStatic
    fun showInterstitialAd(activity: Activity, key: String?, from: String, listener: AdFinishListener?, force: Boolean) {
        listener?.onAdFinished()
    }
}
