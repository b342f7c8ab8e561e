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
 * Action 0 shows the unlock dialog if needed, 1 opens the unlock screen, 2 unlocks by ad or coins,
 * and any other value installs or updates the widget.
 */
class WidgetInstallClickListener(
    private val activity: WidgetInstallActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val b = activity
        when (action) {
            0 -> {
                b.showUnlockDialogIfNeeded()
            }
            1 -> {
                val intent = IntentFactory.createIntent(
                    b,
                    "widget_install_unlock",
                    false,
                    false,
                    12
                )
                b.startActivity(intent)
                EventReporter.logEventName("A_Wi_Install_Unlock_onClick")
            }
            2 -> {
                // When a watermark is required, the ad unlock is used even in coin mode.
                if (b.isWatermarkRequired()) {
                    b.requestUnlock(true, true)
                    EventReporter.logEventName("A_Wi_Install_Ad_onClick")
                } else {
                    val coinEnabled = primaryUsesCoins(AppUtils.getUnlockMode())
                    if (coinEnabled) {
                        // Buttons stay disabled while WidgetInstallCoroutine runs. They are
                        // re-enabled only when coins are short.
                        b.setButtonsEnabled(false)
                        // Enough coins: unlock right away, otherwise send the user to get more
                        if (b.extraSize >= b.defaultSize) {
                            // lifecycleScope cancels the unlock if the activity is destroyed.
                            val scope = b.lifecycleScope
                            scope.launch(Dispatchers.IO, block = WidgetInstallCoroutine(b, null))
                            val bundle = Bundle()
                            bundle.putString("key", b.widgetKey)
                            EventReporter.logEvent(bundle, "A_Wi_Install_Unlock")
                        } else {
                            b.setButtonsEnabled(true)
                            CoinsTracker.track(b, "widget_install_unlock_coin")
                            b.coinsPending = true
                        }
                        EventReporter.logEventName("A_Wi_Install_Coins_onClick")
                    } else {
                        b.requestUnlock(true, false)
                        EventReporter.logEventName("A_Wi_Install_Ad_onClick")
                    }
                }
            }
            else -> {
                val mIsUpdate = b.isUpdate
                if (mIsUpdate) {
                    b.updateWatermarkState()
                    val ids = b.updateAppWidgetIds
                    // With no ids, no background update runs, but success is still shown and
                    // logged.
                    if (ids.isNotEmpty()) {
                        val widget = b.myWidget
                        // GlobalScope is not cancelled when the activity finishes below.
                        GlobalScope.launch(Dispatchers.IO, block = WidgetInstallBlock(ids, b, widget, null))
                    }
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(b, R.string.widget_update_success, 1).show()
                    b.styleSelected = true
                    b.reportPetInstallSuccess()
                    EventReporter.logEventName("A_Wi_Install_InstallSuccess")
                    if (!com.bumptech.glide.c_2.h0("save_success", b, null)) {
                        // Finished only when this call returns false.
                        b.finish()
                    }
                } else {
                    b.updateWatermarkState()
                    if (b.needSaveAllSizes) {
                        GlobalScope.launch(block = WidgetPinnedBlock(b.myWidget, null))
                    }
                    val listener = b.onEventListener
                    WidgetPinnedReceiver.listenerRef =
                        if (listener == null) null else WeakReference(listener)
                    // The size must be set before the widget is handed to DetailLauncher.
                    b.myWidget.size = b.widgetSize
                    val w = b.myWidget
                    DetailLauncher.pendingWidget = w
                    val check = DetailLauncher.checkWidget(b, w)
                    val f1 = check.first as Boolean
                    // The first value false with the second true finishes the activity. Both false
                    // shows the unlock dialog. The first value true does nothing more.
                    if (!f1 && (check.second as Boolean)) {
                        b.finish()
                    } else if (!f1) {
                        b.showUnlockDialogIfNeeded()
                    }
                }
                // Logged for both the update and the new-install path.
                EventReporter.logEventName("A_Wi_Install_Install_onClick")
            }
        }
    }
}
