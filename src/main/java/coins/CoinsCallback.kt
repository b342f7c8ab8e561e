package coins

import android.view.View
import android.widget.Toast
import billing.AdsConfig
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.RewardsEntity
import repository.BasicsRepository

/**
 * The coins screen's observers; [kind] says which LiveData it watches.
 * - 0: today's daily bonus row: once it is there, the bonus is taken for the day.
 * - 1..5: whether the store sells the 200..6000 coin pack.
 * - 6..10: whether the 200..6000 coin pack was bought: its coins are recorded and the pack used up.
 * - 11: the VIP state: a VIP sees no ads, so the rewarded-ad task goes.
 * - 12: the products the store sells: the packs it doesn't sell are hidden.
 * - 13: the coin balance.
 * - 14, 15: the follow and join rows: once there, that task is done.
 */
class CoinsCallback(val activity: CoinsActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.binding
        when (kind) {
            0 -> {
                binding.bonusButton.isEnabled = value !is RewardsEntity
                activity.updateShareButton()
            }
            1 -> activity.coins200Available = value == true
            2 -> activity.roundedDialogEnabled = value == true
            3 -> activity.coinAnimationEnabled = value == true
            4 -> activity.coins2800Available = value == true
            5 -> activity.coins6000Available = value == true
            in 6..10 -> if (value == true) {
                val coins = PACKS[kind - 6]
                val productId = "${coins}_coins"
                AdsConfig.billing?.consume(productId)
                BasicsRepository.addCoins(coins)
                Toast.makeText(activity, activity.getString(R.string.you_get_coins, coins), Toast.LENGTH_LONG).show()
            }
            11 -> if (value == true) {
                binding.adRewardTitle.visibility = View.GONE
                binding.adRewardButton.visibility = View.GONE
            }
            12 -> {
                val sold = value as List<*>
                if ("200_coins" !in sold) CoinsActivity.setRewardButtonVisibility(emptyList(), "200_coins", binding.coins200Text, binding.buy200Button)
                if ("500_coins" !in sold) CoinsActivity.setRewardButtonVisibility(emptyList(), "500_coins", binding.coins500Text, binding.buy500Button)
                if ("1000_coins" !in sold) CoinsActivity.setRewardButtonVisibility(emptyList(), "1000_coins", binding.coins1000Text, binding.buy1000Button)
                if ("2800_coins" !in sold) CoinsActivity.setRewardButtonVisibility(emptyList(), "2800_coins", binding.coins2800Text, binding.buy2800Button)
                if ("6000_coins" !in sold) CoinsActivity.setRewardButtonVisibility(emptyList(), "6000_coins", binding.coins6000Text, binding.buy6000Button)
            }
            13 -> binding.coinsText.text = (value as Int? ?: 0).toString()
            14 -> {
                binding.videoButton.isEnabled = (value as List<*>).isEmpty()
                activity.updateInviteButton()
            }
            15 -> {
                binding.inviteButton.isEnabled = (value as List<*>).isEmpty()
                binding.inviteButton.visibility = if (binding.inviteButton.isEnabled) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        private val PACKS = intArrayOf(200, 500, 1000, 2800, 6000)
    }
}
