package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import app.ads4.AdFinishListener
import data.BasicsRepository

class CoinsAdCallback(val activity: CoinsActivity, val withBonus: Boolean, val withAnimation: Boolean) : AdFinishListener {

	/**
	 * The watch button is re-enabled and getBaseReward() is credited. The dialog reads
	 * getBaseReward() a second time for the amount it shows.
	 */
	override fun onAdFinished() {
		activity.binding.btnWatchAd.isEnabled = true
		BasicsRepository.addCoins(activity.getBaseReward())
		activity.showRewardDialog(activity.getBaseReward(), withBonus, withAnimation)
	}
}
