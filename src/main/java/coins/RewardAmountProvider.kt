package coins

import app.ads4.RemoteConfig

/** The coins a task of the coins screen gives, from the remote settings: [kind] 0 the daily bonus, 1 the follow, 2 the join, 3 a share. */
class RewardAmountProvider(val kind: Int) : () -> Int {
    override fun invoke(): Int {
        val page = RemoteConfig.getInstance().getConfig(false).coinsPage
        return when (kind) {
            0 -> page.daily
            1 -> page.facebook
            2 -> page.discord
            else -> page.share
        }
    }
}
