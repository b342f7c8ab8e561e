package handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.view.View
import app.data.IntentFactory
import com.live.wallpaper.theme.background.launcher.free.activity.HelpActivity
import com.live.wallpaper.theme.background.launcher.free.activity.IconInstallActivity

/**
 * The icon install screen's buttons, by kind. 0: install the checked icons. 1: unlock the pack by
 * an ad. 2: the watermark tier: unlock by an ad, then install. 3: back. 4: the VIP offer.
 * 5 and 6: the guide. 7: the coin icon: earn coins.
 */
class ActionClickListener(private val activity: IconInstallActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.listFragment?.requestUnlock(activity.getTierColor())
            1 -> activity.unlockWithAd(true, false)
            2 -> activity.unlockWithAd(true, true)
            3 -> activity.onBackPressedDispatcher.onBackPressed()
            4 -> activity.startActivity(IntentFactory.createVipIntent(activity, "icon_unlock_get_all"))
            5, 6 -> activity.startActivity(Intent(activity, HelpActivity::class.java).putExtra("from", "IconInstall"))
            else -> activity.requestResourceUnlock("icon_detail_page")
        }
    }
}

/**
 * The icon install screen's observers, by kind. 0: the pack's icons were read. 1: the pack's
 * unlock row. 2: whether an ad is ready. 3: the VIP state.
 */
class ResultCallback(private val activity: IconInstallActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.resourceReady = value != null
                activity.animateIcon()
            }
            1 -> activity.unlocked = activity.unlocked || value != null
            2 -> activity.adReady = value == true
            else -> activity.unlocked = activity.unlocked || value == true
        }
        activity.refreshWatermarkViews()
    }
}

/** The coin icon's shake, by kind. 0: it rests upright when the shake ends. */
class IconAnimationListener(private val activity: IconInstallActivity, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.iconContainer.rotation = 0f
    }
}
