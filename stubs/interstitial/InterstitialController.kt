// Stand-ins for an ad SDK's interstitial controller (its ad view and the views that hold it) and its
// posted notice, as app.ads3.BridgeAdapter's interstitial kind drives them; only that SDK builds them.
package interstitial

import android.view.View

class InterstitialController(@JvmField val adView: Any?, @JvmField val viewHolder: ViewHolder) {
    class ViewHolder(@JvmField var container: View?, @JvmField var contentView: View?) {
        fun reset() {
            container = null
            contentView = null
        }
    }
}

class ControllerTask(@JvmField val controller: InterstitialController, @JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
