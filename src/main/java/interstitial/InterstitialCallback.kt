package interstitial

import app.ads4.AdFinishListener
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import reward.RewardCallback

/** An interstitial shown instead of a rewarded ad: when it is done the reward [callback] runs (kind 16). */
class InterstitialCallback(private val kind: Int, private val callback: Any?, private val activity: Any?) : AdFinishListener {
    override fun onAdFinished() {
        when (kind) {
            16 -> {
                (activity as WallpaperActivity).binding.adUnlockButton.isEnabled = true
                (callback as RewardCallback).invoke()
            }
        }
    }
}
