package app.ads3

import android.app.Dialog
import android.os.CountDownTimer

/** The full-screen wait shown while an interstitial loads, and the timer that ends it. */
object AdWaitManager {
    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var timer: CountDownTimer? = null

    /** Stops the timer and closes the wait dialog, if any. */
    @JvmStatic
    fun dismiss() {
        timer?.cancel()
        timer = null
        dialog?.let { if (it.isShowing) runCatching { it.dismiss() } }
        dialog = null
    }
}

/** Which ad a wait is for. */
enum class WaitType { INTER, REWARD }
