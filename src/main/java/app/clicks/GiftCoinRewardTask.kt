package app.clicks

import app.coroutine.SuspendJob
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The reward dialog's "get more" button: when the dialog offers a second ad ([enabled]), it is
 * shown for more coins ([noCoins] passed on); no third is offered after it.
 */
class GiftCoinRewardTask(
    val noCoins: Boolean,
    val activity: CoinsActivity,
    val enabled: Boolean,
    val completion: Continuation<*>?,
) : SuspendJob {
    override suspend fun execute() {
        if (!enabled) return
        withContext(Dispatchers.Main) {
            CoinsActivity.showRewardAd(activity, "coin_gift", noCoins, false)
        }
    }
}
