/*
 * Maps each button of the coins screen to an action chosen by actionType: closing the screen,
 * starting one of five coin purchases, claiming the daily bonus, sharing, opening two outside
 * pages, or watching a reward ad. Every branch except 0 logs an A_CoinsA_onClick event. Its Bundle
 * carries activity.fromWhere as "from" plus a type string. The listener keeps no state of its own.
 * It reads and sets flags on the activity, such as the pending* fields, and calls the activity's
 * dialog and update methods.
 */
package app.clicks

import ads.revenue.EventReporter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import app.ads4.ActivityUtil
import repository.BasicsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Click handler for the buttons of [CoinsActivity]; [actionType] selects the button.
 */
class CoinsActionListener(val activity: CoinsActivity, val actionType: Int) : View.OnClickListener {

    /**
     * Any actionType outside 0..9, negative values included, takes the else branch and requests a
     * reward ad.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> activity.showRemainDialogOrFinish()
            1 -> {
                // Branches 1 to 5 share one shape. The purchase starts only when the activity flag
                // checked for that pack is true, and otherwise a short toast is shown. The event
                // is logged either way, so it counts taps rather than finished purchases.
                if (activity.coins200Available) {
                    // The third argument tags the purchase with its source: for example, fromWhere
                    // "home" gives "coins_home".
                    BillingViewModel.purchase(activity, "200_coins", "coins_" + activity.fromWhere)
                } else {
                    Toast.makeText(activity, 2132017341, Toast.LENGTH_SHORT).show()
                }
                val reportParams = Bundle()
                reportParams.putString("from", activity.fromWhere)
                reportParams.putString("type", "200_coins")
                EventReporter.logEvent(reportParams, "A_CoinsA_onClick")
            }
            2 -> {
                if (activity.roundedDialogEnabled) {
                    BillingViewModel.purchase(activity, "500_coins", "coins_" + activity.fromWhere)
                } else {
                    Toast.makeText(activity, 2132017341, Toast.LENGTH_SHORT).show()
                }
                val reportParams2 = Bundle()
                reportParams2.putString("from", activity.fromWhere)
                reportParams2.putString("type", "500_coins")
                EventReporter.logEvent(reportParams2, "A_CoinsA_onClick")
            }
            3 -> {
                if (activity.coinAnimationEnabled) {
                    BillingViewModel.purchase(activity, "1000_coins", "coins_" + activity.fromWhere)
                } else {
                    Toast.makeText(activity, 2132017341, Toast.LENGTH_SHORT).show()
                }
                val reportParams3 = Bundle()
                reportParams3.putString("from", activity.fromWhere)
                reportParams3.putString("type", "1000_coins")
                EventReporter.logEvent(reportParams3, "A_CoinsA_onClick")
            }
            4 -> {
                if (activity.coins2800Available) {
                    BillingViewModel.purchase(activity, "2800_coins", "coins_" + activity.fromWhere)
                } else {
                    Toast.makeText(activity, 2132017341, Toast.LENGTH_SHORT).show()
                }
                val reportParams4 = Bundle()
                reportParams4.putString("from", activity.fromWhere)
                reportParams4.putString("type", "2800_coins")
                EventReporter.logEvent(reportParams4, "A_CoinsA_onClick")
            }
            5 -> {
                if (activity.coins6000Available) {
                    BillingViewModel.purchase(activity, "6000_coins", "coins_" + activity.fromWhere)
                } else {
                    Toast.makeText(activity, 2132017341, Toast.LENGTH_SHORT).show()
                }
                val reportParams5 = Bundle()
                reportParams5.putString("from", activity.fromWhere)
                reportParams5.putString("type", "6000_coins")
                EventReporter.logEvent(reportParams5, "A_CoinsA_onClick")
            }
            6 -> {
                // The tapped view is disabled before anything else. A second tap on it cannot
                // claim the bonus again until something enables it.
                v.isEnabled = false

                // The reward is read once here, and that copy is handed to the IO coroutine. The
                // stored amount is therefore the value read at this moment, even if bonusReward
                // changes before the coroutine runs.
                val bonusValue = activity.bonusReward
                // GlobalScope is not cancelled with the activity, so the write can finish after
                // the screen closes. The dialog below is shown without waiting for the write.
                GlobalScope.launch(Dispatchers.IO) {
                    BasicsRepository.addDailyCoins(bonusValue)
                }
                activity.showRewardDialog(activity.bonusReward, true, true)
                activity.updateShareButton()
                val reportParams6 = Bundle()
                reportParams6.putString("from", activity.fromWhere)
                reportParams6.putString("type", "daily")
                EventReporter.logEvent(reportParams6, "A_CoinsA_onClick")
            }
            7 -> {
                try {
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.setType("text/plain")
                    // The shared text is a formatted string resource, filled with another string
                    // resource and a store address.
                    val shareText = activity.getString(2132018219, activity.getString(2132017226), "https://play.google.com/store/apps/details?id=com.themekit.lite.widgets.themes&referrer=utm_source%3Dshare")
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText)
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(2132018218)))
                    // pendingShare is set only after startActivity returns without throwing. A
                    // caught failure leaves it as it was.
                    activity.pendingShare = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The lines below run whether or not the share started, so the share count is
                // updated even after a caught failure.
                val reportParams7 = com.mbridge.msdk.advanced.signal.c_2.q("type", "share")
                reportParams7.putString("from", activity.fromWhere)
                EventReporter.logEvent(reportParams7, "A_CoinsA_onClick")
                activity.updateShareCount(true)
                com.bumptech.glide.c_2.h0("gift_coin_get", activity, null)
            }
            8 -> {
                // This branch disables the binding's videoButton rather than v.
                val facebookBtn = activity.binding.videoButton
                facebookBtn.isEnabled = false
                try {
                    ActivityUtil.openFacebook(activity)
                    // pendingVideo is set only when the page opened without an exception.
                    activity.pendingVideo = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.updateInviteButton()
                val reportParams8 = Bundle()
                reportParams8.putString("from", activity.fromWhere)
                reportParams8.putString("type", "follow_fb")
                EventReporter.logEvent(reportParams8, "A_CoinsA_onClick")
                com.bumptech.glide.c_2.h0("gift_coin_get", activity, null)
            }
            9 -> {
                activity.binding.inviteButton.isEnabled = false
                try {
                    ActivityUtil.openDiscord(activity, "")
                    // pendingInvite is set only when the page opened without an exception.
                    activity.pendingInvite = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val reportParams9 = Bundle()
                reportParams9.putString("from", activity.fromWhere)
                reportParams9.putString("type", "join_discord")
                EventReporter.logEvent(reportParams9, "A_CoinsA_onClick")
                com.bumptech.glide.c_2.h0("gift_coin_get", activity, null)
            }
            else -> {
                // The "ad" event is logged right after the ad is requested, before the ad has
                // finished.
                CoinsActivity.showRewardAd(activity, "coin_watch_a_video")
                val reportParams10 = Bundle()
                reportParams10.putString("from", activity.fromWhere)
                reportParams10.putString("type", "ad")
                EventReporter.logEvent(reportParams10, "A_CoinsA_onClick")
            }
        }
    }
}
