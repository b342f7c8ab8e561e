package app.ads4

import android.app.Activity
import app.ads2.AdManager
import app.binding.HttpHelper
import app.callbacks.AdCallback

/**
 * Shows the interstitial for a placement once AdHelper's gating let it through: the placement's
 * counter starts again and the cooldown runs from now. [listener] hears when it is over.
 */
class InterstitialShowAction(
    val activity: Activity,
    val adManager: AdManager,
    val key: String?,
    val from: String,
    val force: Boolean,
    val listener: AdFinishListener?
) : AdCallback {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed || !adManager.interstitialController.isReady()) {
            listener?.onAdFinished()
            return
        }
        val context = activity.applicationContext
        if (key != null) {
            HttpHelper.getCountKey(key)?.let { AdHelper.putPrefInt(context, 0, it) }
        }
        AdHelper.getPrefs(context).edit().putLong("PREF_KEY_COOL_DOWN_DURATION", System.currentTimeMillis()).apply()
        adManager.interstitialController.show(activity) { listener?.onAdFinished() }
    }
}
