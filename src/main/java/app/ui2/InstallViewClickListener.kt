package app.ui2

import android.view.View

/**
 * The live wallpaper tab's buttons; [kind] says which. 0: the install card: an unlocked part is set
 * as the live wallpaper, a locked one is unlocked by an ad first. 1: the watermark choice's "use
 * with watermark": set as it is.
 */
class InstallViewClickListener(private val fragment: LiveInstallFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            if (kind != 0 || purchased || unlocked || locked || premium) onInstallClick() else showRewardAd(true)
        }
    }
}
