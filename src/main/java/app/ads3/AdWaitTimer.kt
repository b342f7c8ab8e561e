/*
 * Polls once per second, for up to millis, whether AdManager's interstitial or rewarded controller
 * is ready, as chosen by waitType. When it is ready, or when time runs out, the timer dismisses
 * the wait through AdWaitManager and then invokes callback. If the activity is finishing or
 * destroyed, it only dismisses.
 */
package app.ads3

import android.app.Activity
import android.os.CountDownTimer
import app.ads2.AdManager
import app.callbacks.AdCallback

class AdWaitTimer(
    millis: Long,
    val activity: Activity,
    val waitType: WaitType,
    val callback: AdCallback
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Dismissing the wait also cancels this timer, so callback is never called.
        if (activity.isFinishing || activity.isDestroyed) {
            AdWaitManager.dismiss()
            return
        }
        var ad = AdManager.getInstance(activity)
        // The when has no else branch, so it compiles only while INTER and REWARD cover every
        // WaitType.
        val shouldDismiss = when (waitType) {
            WaitType.INTER -> {
                val getApp1AdVisibility = ad.interstitialController
                getApp1AdVisibility.isReady()
            }

            WaitType.REWARD -> {
                val getApp2AdVisibility = ad.rewardedController
                getApp2AdVisibility.isReady()
            }
        }
        if (shouldDismiss)  {
            // Cancelling stops further ticks and suppresses onFinish, so this path and onFinish
            // never both invoke callback.
            cancel()
            AdWaitManager.dismiss()
            if (activity.isFinishing || activity.isDestroyed) return
            callback.invoke()
        }
    }

    override fun onFinish() {
        if (activity.isFinishing || activity.isDestroyed) {
            AdWaitManager.dismiss()
            return
        }
        AdWaitManager.dismiss()
        if (activity.isFinishing || activity.isDestroyed) return
        callback.invoke()
    }
}
