package app.iconpack.ui

import android.view.View
import android.widget.Toast
import ads.revenue.EventReporter
import app.ads4.AdHelper
import app.data.IconInstallLauncher
import app.device.DeviceChecks
import billing.AdsConfig
import app.ui2.ThemeInstallFragment
import app.util3.AppUtils
import app.iconpack.model.IconItem

/**
 * Handles a click on one icon slot. Modes 0 and 1 pass the slot to the install helper, and any
 * other mode runs the install flow.
 */
internal class InstallIconClickListener(
    private val host: IconPickerHost,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Modes 0 and 1 differ only in the event they log.
        when (mode) {
            0 -> {
                EventReporter.logEvent("A_T_Install_I_Add")
                host.installHelper?.onIconSlotClick(position)
            }

            1 -> {
                EventReporter.logEvent("A_T_Install_I_Edit")
                host.installHelper?.onIconSlotClick(position)
            }

            else -> {
                // If a precondition fails, the user sees a message and no install is attempted.
                if (!DeviceChecks.isReady(v.context)) {
                    Toast.makeText(v.context, 2132018224, Toast.LENGTH_LONG).show()
                    return
                }
                if (!AppUtils.isAutostartAllowed(v.context)) {
                    // Settings open before the message is shown, so the user lands where the
                    // permission can be granted.
                    AppUtils.openManufacturerPermissionSettings(v.context)
                    Toast.makeText(v.context, 2132018070, Toast.LENGTH_LONG).show()
                    return
                }
                // With no icon pack loaded, the click does nothing.
                val iconPack = host.iconPack ?: return

                // The first slot installs directly, with no unlock or ad, when config marks it
                // free and free-first is off. If no icon file is found, only the event is logged.
                if (!host.freeFirstEnabled && position == 0 && AdHelper.getInstance().getConfig(false).firstFree) {
                    val key = host.storageKey
                    val iconUri = iconPack.getIconFile(host.activity, key)
                    if (iconUri != null) {
                        IconInstallLauncher.launch(
                            host.activity,
                            IconItem.copyWith(iconPack, false, host.adapter.getItemLabel(iconPack, host.position)),
                            iconUri,
                            key
                        )
                    }
                    EventReporter.logEvent(ThemeInstallFragment.eventSource + "_Free_onClick")
                    return
                }

                // A pack needing unlock goes through the ad unlock path. Ad-free users, or those
                // with watermark locked, fall through to a direct install.
                if (iconPack.needsUnlock && !host.isWatermarkLocked) {
                    if (!AdsConfig.isAdFree()) {
                        host.requestInstallWithAd(iconPack, position, true)
                        EventReporter.logEvent(ThemeInstallFragment.eventSource + "_Unlock")
                        return
                    }
                }

                // Only for unlocked packs: an interstitial shows first, and the flow continues
                // through AdFinishedCallback.
                if (!host.isWatermarkLocked && !AdsConfig.isAdFree() && !iconPack.needsUnlock) {
                    val activity = host.activity
                    AdHelper.showInterstitialAdDefault(
                        activity,
                        "ad_icon_click",
                        "${ThemeInstallFragment.adSource}_install_icon",
                        AdFinishedCallback(host, iconPack, 1),
                        8
                    )
                    return
                }
                // Reached when the user is ad-free or watermark is locked.
                host.installIcon(iconPack)
            }
        }
    }
}
