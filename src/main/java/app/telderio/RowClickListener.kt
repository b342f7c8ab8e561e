package app.telderio

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.config.AdConfig2
import com.elbelix.widget.wallpaper.centercontroller.views.BrightnessDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.NetworkDetailsControllerView
import utils.CenterControllerUtils

/**
 * The rows of the detail panels. Brightness panel: 0 automatic brightness, 1 night shift.
 * Network panel: 0 back to the grid, 1 airplane mode, 2 Wi-Fi, 3 mobile data, 4 Bluetooth,
 * 5 sync, 6 hotspot. A setting apps may not switch opens its system screen.
 */
class RowClickListener private constructor(
    private val context: Context?,
    private val panel: View,
    private val row: Int,
) : View.OnClickListener {
    constructor(context: Context, panel: BrightnessDetailsControllerView, row: Int) : this(context as Context?, panel, row)
    constructor(panel: NetworkDetailsControllerView, row: Int) : this(null, panel, row)

    override fun onClick(v: View) {
        val ctx = panel.context
        if (panel is BrightnessDetailsControllerView) {
            if (row == 0) {
                if (!CenterControllerUtils.hasWriteSettings(ctx)) {
                    CenterControllerUtils.requestWriteSettings(ctx)
                } else {
                    CenterControllerUtils.setAutoBrightness(ctx, !AdConfig2.isAutoBrightnessOn(ctx))
                }
            } else {
                NightShiftController.toggle(context ?: ctx)
            }
            panel.refreshState()
            return
        }
        val network = panel as NetworkDetailsControllerView
        when (row) {
            0 -> network.detailsNavigationListener?.onBack()
            1 -> open(ctx, Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            2 -> open(ctx, Settings.ACTION_WIFI_SETTINGS)
            3 -> open(ctx, Settings.ACTION_DATA_ROAMING_SETTINGS)
            4 -> CenterControllerUtils.toggleBluetooth(ctx)
            5 -> ContentResolver.setMasterSyncAutomatically(!CenterControllerUtils.isMasterSyncEnabled())
            6 -> CenterControllerUtils.toggleHotspot(ctx)
        }
        if (row in 1..3) network.windowsListener?.onWindowClosed()
        network.refreshRows()
    }

    private fun open(context: Context, action: String) = CenterControllerUtils.startSettings(context, Intent(action), false)
}
