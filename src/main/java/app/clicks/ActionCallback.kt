package app.clicks

import app.ads2.RewardedShowListener
import com.moloco.sdk.internal.publisher.F_2

/**
 * One class for several callbacks; [kind] says which one. Kind 17 hands a rewarded ad's outcome
 * to [target], an F_2 reward listener, for the placement [arg]: reward earned, then closed.
 */
class ActionCallback(val kind: Int, val target: Any?, val arg: Any?) : RewardedShowListener {
    override fun onRewardedClosed(rewarded: Boolean) {
        when (kind) {
            17 -> {
                val listener = target as F_2
                if (rewarded) listener.U(1, arg as String?)
                listener.Q()
            }
        }
    }
}
