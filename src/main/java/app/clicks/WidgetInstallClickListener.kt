/*
 * Handles the buttons of the widget install screen, chosen by an action code: showing the unlock
 * dialog, opening the unlock screen, unlocking by ad or by coins, and installing or updating the
 * widget. Every path reads and writes state on the WidgetInstallActivity passed in, such as the
 * chosen size, the widget model, and flags like coinsPending and styleSelected. Background work
 * runs as coroutine blocks. The coin unlock uses the activity's lifecycle scope, but widget
 * updates and saves use GlobalScope, so they are not cancelled when the activity finishes. An
 * analytics event is logged for each button.
 */
package app.clicks

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ads.revenue.EventReporter
import app.data.IntentFactory
import coins.CoinsTracker
import app.user.AppUtils
import app.weather.DetailLauncher
import app.weather.WidgetInstallBlock
import app.weather.WidgetPinnedBlock
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetInstallActivity
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetPinnedReceiver
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Action 0 shows the unlock dialog, 1 opens the unlock screen, 2 unlocks, and any other value
 * installs.
 */
class WidgetInstallClickListener(
    private val activity: WidgetInstallActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.showUnlockDialogIfNeeded()
            }
            1 -> {
                val intent = IntentFactory.createIntent(
                    activity,
                    "widget_install_unlock",
                    false,
                    false,
                    12
                )
                activity.startActivity(intent)
                EventReporter.logEventName("A_Wi_Install_Unlock_onClick")
            }
            2 -> {
                // A required watermark always goes through requestUnlock with both flags true,
                // whatever the unlock mode.
                if (activity.isWatermarkRequired()) {
                    activity.requestUnlock(true, true)
                    EventReporter.logEventName("A_Wi_Install_Ad_onClick")
                } else {
                    // When the unlock mode does not use coins, requestUnlock is called with the
                    // second flag false and the same ad event is logged.
                    val coinEnabled = primaryUsesCoins(AppUtils.getUnlockMode())
                    if (coinEnabled) {
                        // Buttons are disabled before the check; the short branch re-enables them
                        // at once, while the coroutine branch leaves them disabled here.
                        activity.setButtonsEnabled(false)
                        // Enough coins: unlock right away, otherwise send the user to get more
                        if (activity.extraSize >= activity.defaultSize) {
                            // Example: extraSize 120 with defaultSize 100 unlocks, and extraSize
                            // 80 does not. The coroutine runs on the IO dispatcher in
                            // lifecycleScope, so it is cancelled when the activity is destroyed.
                            val scope = activity.lifecycleScope
                            scope.launch(Dispatchers.IO, block = WidgetInstallCoroutine(activity, null))
                            val bundle = Bundle()
                            bundle.putString("key", activity.widgetKey)
                            EventReporter.logEvent(bundle, "A_Wi_Install_Unlock")
                        } else {
                            activity.setButtonsEnabled(true)
                            CoinsTracker.track(activity, "widget_install_unlock_coin")
                            // Records the shortfall through CoinsTracker and sets coinsPending on
                            // the activity.
                            activity.coinsPending = true
                        }
                        EventReporter.logEventName("A_Wi_Install_Coins_onClick")
                    } else {
                        activity.requestUnlock(true, false)
                        EventReporter.logEventName("A_Wi_Install_Ad_onClick")
                    }
                }
            }
            else -> {
                val mIsUpdate = activity.isUpdate
                // An update works on updateAppWidgetIds; otherwise the widget goes through the pin
                // flow via DetailLauncher.
                if (mIsUpdate) {
                    activity.updateWatermarkState()
                    val ids = activity.updateAppWidgetIds
                    if (ids.isNotEmpty()) {
                        val widget = activity.myWidget
                        // Runs in GlobalScope, so the update outlives this activity, which may
                        // finish just below; with no ids nothing is launched, but the success
                        // toast still shows.
                        GlobalScope.launch(Dispatchers.IO, block = WidgetInstallBlock(ids, activity, widget, null))
                    }
                    Toast.makeText(activity, R.string.widget_update_success, Toast.LENGTH_LONG).show()
                    activity.styleSelected = true
                    activity.reportPetInstallSuccess()
                    EventReporter.logEventName("A_Wi_Install_InstallSuccess")
                    // The activity finishes only when this save_success call returns false; when
                    // it returns true, the activity stays open.
                    if (!com.bumptech.glide.c_2.h0("save_success", activity, null)) {
                        activity.finish()
                    }
                } else {
                    activity.updateWatermarkState()
                    if (activity.needSaveAllSizes) {
                        // Saving all sizes runs in GlobalScope on the default dispatcher and is
                        // not awaited before the pin flow continues.
                        GlobalScope.launch(block = WidgetPinnedBlock(activity.myWidget, null))
                    }
                    val listener = activity.onEventListener
                    // The weak reference lets the receiver reach the listener without keeping it
                    // reachable; a null listener replaces any earlier reference with null.
                    WidgetPinnedReceiver.listenerRef =
                        if (listener == null) null else WeakReference(listener)
                    // The chosen size is copied onto the widget before it is stored in
                    // DetailLauncher and checked, so both see the new size.
                    activity.myWidget.size = activity.widgetSize
                    val w = activity.myWidget
                    DetailLauncher.pendingWidget = w
                    val check = DetailLauncher.checkWidget(activity, w)
                    val f1 = check.first as Boolean
                    // The first value false with the second true finishes; both false shows the
                    // unlock dialog; the first true does nothing more here.
                    if (!f1 && (check.second as Boolean)) {
                        activity.finish()
                    } else if (!f1) {
                        activity.showUnlockDialogIfNeeded()
                    }
                }
                // Logged after either branch, for updates and new installs alike, even when the
                // activity has already been finished.
                EventReporter.logEventName("A_Wi_Install_Install_onClick")
            }
        }
    }
}
