package coins

import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import com.moloco.sdk.internal.publisher.F_2
import repository.BasicsRepository

/**
 * The coins screen's rewarded ad: when the reward is earned its coins are added, and when the ad
 * closes the watch button comes back and the reward dialog shows ([noCoins], [isSecond] passed on).
 */
class RewardAdCallback(val activity: CoinsActivity, val noCoins: Boolean, val isSecond: Boolean) : F_2() {
    private var rewarded = false

    override fun Q() {
        activity.binding.adRewardButton.isEnabled = true
        if (rewarded) activity.showRewardDialog(activity.baseReward, noCoins, isSecond)
    }

    override fun R(s: String?) {
        activity.binding.adRewardButton.isEnabled = true
    }

    override fun U(i: Int, s: String?) {
        rewarded = true
        BasicsRepository.addCoins(activity.baseReward)
    }
}
