/*
 * When a reward ad finishes, re-enables the ad button, adds activity.baseReward coins and shows
 * the reward dialog with the constructor's two flags.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import app.ads4.AdFinishListener
import repository.BasicsRepository

class CoinsAdCallback(val activity: CoinsActivity, val withBonus: Boolean, val withAnimation: Boolean) : AdFinishListener {

	override fun onAdFinished() {
		activity.binding.adRewardButton.isEnabled = true
		BasicsRepository.addCoins(activity.baseReward)
		activity.showRewardDialog(activity.baseReward, withBonus, withAnimation)
	}
}
