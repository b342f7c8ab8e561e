package app.iconpack.ui

import app.ads4.AdFinishListener
import app.iconpack.model.IconItem

/** The interstitial of an icon row's lock is done (SwitchClickListener kind 16); kind 0: the row installs [item] with its watermark. */
class IconClickAction(private val holder: IconPackViewHolder2, private val item: IconItem, private val kind: Int) : AdFinishListener {
    override fun onAdFinished() {
        if (kind == 0) holder.installIcon(item)
    }
}
