/*
 * Click handler for one icon slot whose behaviour is chosen by mode. Modes 0 and 1 log an add or
 * edit event and pass the position to the host's install helper. Any other mode runs the install
 * flow: it checks permission and autostart, then tries a free first-slot install, then an ad-gated
 * unlock for locked packs, then an interstitial for unlocked packs, and last a direct install.
 */
package app.iconpack.ui

import app.iconpack.ui.IconPackViewHolder2 as IconPickerHost
import android.view.View
import android.widget.Toast
import ads.revenue.EventReporter
import app.ads4.AdHelper
import app.data.IdGenerator
import permissions.PermissionUtils as DeviceChecks
import billing.AdsConfig
import app.ui2.ThemeInstallFragment
import app.util3.AppUtils
import app.iconpack.model.IconItem

internal class InstallIconClickListener(
    private val host: IconPickerHost,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                EventReporter.logEventName("A_T_Install_I_Add")
                host.installHelper?.onIconSlotClick(position)
            }

            1 -> {
                EventReporter.logEventName("A_T_Install_I_Edit")
                host.installHelper?.onIconSlotClick(position)
            }

            else -> {
                // A missing permission stops the flow with a toast; a blocked autostart first
                // opens the manufacturer settings, then shows its own toast.
                if (!DeviceChecks.hasPermission(v.context)) {
                    Toast.makeText(v.context, 2132018224, Toast.LENGTH_LONG).show()
                    return
                }
                if (!AppUtils.isAutostartAllowed(v.context)) {
                    AppUtils.openManufacturerPermissionSettings(v.context)
                    Toast.makeText(v.context, 2132018070, Toast.LENGTH_LONG).show()
                    return
                }
                val iconPack = host.iconPack ?: return

                // Only slot 0 qualifies, and only when freeFirstEnabled is off and the ad config
                // marks the first slot free. The event is logged and the click ends even when
                // resolveFile returns null and nothing is launched.
                if (!host.freeFirstEnabled && position == 0 && AdHelper.getInstance().getConfig(false).firstFree) {
                    val key = host.storageKey
                    val iconUri = iconPack.resolveFile(host.activity, key)
                    if (iconUri != null) {
                        IdGenerator.launchInstall(
                            host.activity,
                            iconPack.copy(isPreview = false, withWatermark = host.adapter.canApplyIconPack(iconPack, host.position)),
                            iconUri,
                            key
                        )
                    }
                    EventReporter.logEventName(ThemeInstallFragment.eventSource + "_Free_onClick")
                    return
                }

                // A locked pack on a host without the watermark lock asks for an ad-backed
                // install. Ad-free users skip this and, because the next check needs an unlocked
                // pack, go straight to installIcon.
                if (iconPack.isLocked && !host.isWatermarkLocked) {
                    if (!AdsConfig.isAdFree()) {
                        host.requestInstallWithAd(iconPack, position, true)
                        EventReporter.logEventName(ThemeInstallFragment.eventSource + "_Unlock")
                        return
                    }
                }

                // The install for this case is handed to AdFinishedCallback after the interstitial
                // instead of running here.
                if (!host.isWatermarkLocked && !AdsConfig.isAdFree() && !iconPack.isLocked) {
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
                // Reached only when the host is watermark-locked or the user is ad-free, since
                // every other case has returned above.
                host.installIcon(iconPack)
            }
        }
    }
}
