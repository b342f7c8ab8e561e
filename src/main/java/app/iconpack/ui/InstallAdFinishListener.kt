package app.iconpack.ui

import ads.revenue.EventReporter
import android.os.Bundle
import app.ads4.AdFinishListener
import app.iconpack.model.IconItem

/** The interstitial of an icon unlock is done: the unlock is logged as [logName]_Unlock and [action] runs. */
class InstallAdFinishListener(
    private val holder: IconPackViewHolder2,
    private val logName: String,
    private val action: () -> Unit,
    private val item: IconItem,
) : AdFinishListener {
    override fun onAdFinished() {
        EventReporter.logEvent(Bundle().apply {
            putString("key", holder.baseKey)
            putString("type", "icon")
        }, logName + "_Unlock")
        action()
    }
}
