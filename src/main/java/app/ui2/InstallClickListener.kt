/*
 * Dispatches clicks on the install control screen: kind 0 runs the install action, and any other
 * kind forwards the click to the install card. The action checks the fragment's state in order.
 * With accessibility, ad and permission all missing, it starts the unlock flow. Before the control
 * is applied, it starts the download on an IO coroutine. Afterwards it either prompts to enable
 * the control or saves the watermark flag, marks the control applied and shows the success dialog.
 * Each branch logs its own analytics event.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads3.CarouselDialog
import app.ads3.SuccessDialog
import app.ads4.AdHelper
import app.storage.ControlApplier
import ads.revenue.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.PrefStore

/**
 * Handles clicks on the install control fragment.
 */
class InstallClickListener(
    private val fragment: ThemeInstallControlFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> onActionButtonClicked(fragment)
            else -> onBannerClicked(fragment)
        }
    }

    private fun onBannerClicked(f: ThemeInstallControlFragment) {
        // Reuses the card's own click handling rather than repeating it.
        f.binding.installPanel.installCard.performClick()
    }

    private fun onActionButtonClicked(f: ThemeInstallControlFragment) {
        val ctx = f.activity ?: return
        when {
            // All three must be false to reach the unlock path; if any one is true, the next
            // checks run.
            !f.isAccessibilityOn && !f.adPassed && !f.permissionGranted -> {
                f.startInstall(isNativeAd = true)
                EventReporter.logEventName("A_T_Install_Co_Unlock_onClick")
            }

            !f.controlApplied -> {
                // Start the download, showing its progress from 0%
                if (f.expansionPath.isNotBlank() && !f.skipNextResume) {
                    val activity = f.activity
                    if (activity != null) {
                        // Disabling the card blocks repeat taps while the download runs.
                        f.binding.installPanel.installCard.isEnabled = false
                        f.binding.installPanel.installLabel.text = "0%"
                        f.lifecycleScope.launch(Dispatchers.IO) {
                            StartInstallCoroutine(activity, f)
                        }
                    }
                }
                EventReporter.logEventName("A_T_Install_Co_DownLoad_onClick")
            }

            else -> {
                if (!ControlApplier.isEnabled(ctx)) {
                    CarouselDialog(ctx).also { dialog ->
                        dialog.pagAnimation = DialogButtonListener(1, f)
                        dialog.show()
                    }
                    EventReporter.logEventName("A_T_Install_Co_Enable_onClick")
                } else {
                    val activity = f.activity
                    if (activity != null) {
                        // Checks enablement again on the freshly fetched activity; if it reports
                        // disabled, a toast is shown instead of applying.
                        if (!ControlApplier.isEnabled(activity)) {
                            Toast.makeText(activity, 2132018185, Toast.LENGTH_LONG).show()
                        } else {
                            val shouldWatermark = AdHelper.shouldShowWatermark(
                                f.adPassed,
                                f.isAccessibilityOn,
                                f.adLoaded,
                                f.permissionGranted,
                                f.purchase
                            )
                            // The watermark flag is saved before the control is marked applied, so
                            // both steps use the same value.
                            PrefStore.prefs.putBoolean(activity, "PREF_KEY_CENTER_CONTROL_APPLY_WATERMARKED", shouldWatermark)
                            ControlApplier.markApplied(activity, f.expansionPath, shouldWatermark)
                            SuccessDialog(activity, f.adLoaded).show()
                            EventReporter.logEventName("A_T_Install_Co_InstallSuccess")
                            com.bumptech.glide.c_2.h0("save_success", activity, null)
                        }
                    }
                    // Logged on every path through this branch, whether or not the control was
                    // applied.
                    EventReporter.logEventName("A_T_Install_Co_Install_onClick")
                }
            }
        }
    }
}
