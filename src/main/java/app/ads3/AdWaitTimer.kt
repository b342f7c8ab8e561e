package app.ads3

import android.app.Activity
import android.os.CountDownTimer
import app.ads2.AdManager
import app.callbacks.AdCallback

/**
 * Polls once per second until the ad for waitType is visible or the time runs out, then hides the
 * indicator and calls callback.
 */
class AdWaitTimer(
    millis: Long,
    val activity: Activity,
    val waitType: WaitType,
    val callback: AdCallback
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // The timer is not cancelled here, so later ticks and onFinish repeat this and never call
        // callback.
        if (activity.isFinishing || activity.isDestroyed) {
            AdLoadingIndicator.hide()
            return
        }
        var ad = AdManager.getInstance(activity)
        val shouldDismiss = when (waitType) {
            WaitType.INTER -> {
                val getApp1AdVisibility = ad.app1
                getApp1AdVisibility.isVisible()
            }

            WaitType.REWARD -> {
                val getApp2AdVisibility = ad.app2
                getApp2AdVisibility.isVisible()
            }
        }
        if (shouldDismiss)  {
            // Cancelling first stops later ticks and onFinish, so callback runs once.
            cancel()
            AdLoadingIndicator.hide()
            if (activity.isFinishing || activity.isDestroyed) return
            callback.invoke()
        }
    }

    override fun onFinish() {
        if (activity.isFinishing || activity.isDestroyed) {
            AdLoadingIndicator.hide()
            return
        }
        AdLoadingIndicator.hide()
        if (activity.isFinishing || activity.isDestroyed) return
        callback.invoke()
    }
}
