/*
 * Builds a network settings panel of six toggle rows (airplane mode, cellular data, WLAN,
 * Bluetooth, sync and personal hotspot) on a shared background container. The constructor inflates
 * the layout and wraps each row in a ControlRowBinding. It stores the rows in the binding holder,
 * sets titles, click listeners and text colors, and then calls refreshRows. refreshRows reads each
 * setting's current state through AdConfig2 and writes ON/OFF text and a toggle layer for each
 * row. It hands the sync row to refreshSync, which also runs by itself whenever this view becomes
 * visible.
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.J1_2
import androidx.constraintlayout.widget.ConstraintLayout
import com.live.wallpaper.theme.background.launcher.free.R.color as ColorRes
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.string as StringRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import app.telderio.DetailsNavigationListener
import app.telderio.RowClickListener
import app.telderio.WindowsListener
import com.facebook.appevents.j_2
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel
import app.binding.ControlRowBinding
import app.config.AdConfig2
import app.config.ControllerConfig

/**
 * The layout must contain all six row IDs and network_background; otherwise construction throws
 * NullPointerException with the resource name of the first one not found.
 */
class NetworkDetailsControllerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_VALUE) {

    /**
     * Assigned once in init; refreshRows and refreshSync read rows back from it by casting its
     * fields, so they depend on the assignments made there.
     */
    val binding: J1_2
    /**
     * Both listeners are set from outside and nulled in onDetachedFromWindow, so a detached view
     * holds no reference to them.
     */
    var windowsListener: WindowsListener? = null
    var detailsNavigationListener: DetailsNavigationListener? = null

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // one child of this ConstraintLayout.
        val inflate =
            LayoutInflater.from(context)
                .inflate(LayoutRes.network_details_controller_view, this, false)
        this.addView(inflate)

        val airplane =
            j_2.l(ViewIds.airplane, inflate) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        ViewIds.airplane
                    )
                }"
            )
        val bindAirplane = ControlRowBinding.bind(airplane)

        val bind1 = ControlRowBinding.bind(
            j_2.l(ViewIds.blue_tooth, inflate)
                        ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        inflate.resources.getResourceName(
                            ViewIds.blue_tooth
                        )
                    }"
                )
        )
        val bind2 = ControlRowBinding.bind(
            j_2.l(ViewIds.mobile_data, inflate)
                ?: throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(ViewIds.mobile_data)}")
        )
        val findViewById =
            j_2.l(ViewIds.network_background, inflate) as ConstraintLayout? ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        ViewIds.network_background
                    )
                }"
            )
        val findViewById2 = inflate as ConstraintLayout

        val bind3 = ControlRowBinding.bind(
            j_2.l(ViewIds.personal_hotspot, inflate)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        inflate.resources.getResourceName(
                            ViewIds.personal_hotspot
                        )
                    }"
                )
        )
        val bindSync =
            j_2.l(ViewIds.sync, inflate) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        ViewIds.sync
                    )
                }"
            )
        val bind4 = ControlRowBinding.bind(bindSync)
        val bindWifi =
            j_2.l(ViewIds.wifi, inflate) ?: throw NullPointerException(
                "Missing required view with ID: ${
                    inflate.resources.getResourceName(
                        ViewIds.wifi
                    )
                }"
            )
        val bind5 = ControlRowBinding.bind(bindWifi)

        // Field mapping that the refresh methods rely on: a airplane, b Bluetooth, c cellular
        // data, d background container, e hotspot, f sync, g WLAN.
        val j1 = J1_2().apply {
            a = bindAirplane
            b = bind1
            c = bind2
            d = findViewById
            this.e = bind3
            f = bind4
            g = bind5
        }


        binding = j1

        // Listener indices are 0 for the inflated root, then 1 airplane, 2 WLAN, 3 cellular data,
        // 4 Bluetooth, 5 sync and 6 hotspot. This order differs from the field order in the
        // binding.
        findViewById2.setOnClickListener(RowClickListener(this, 0))
        bindAirplane.titleText.setText(context.getString(StringRes.network_second_air_plane_mode))
        bind2.titleText.setText(context.getString(StringRes.network_second_cellular_data))
        bind5.titleText.setText(context.getString(StringRes.network_second_wlan))
        bind1.titleText.setText(context.getString(StringRes.network_second_bluetooth))
        bind4.titleText.setText(context.getString(StringRes.network_second_sync))
        bind3.titleText.setText(context.getString(StringRes.network_second_personal_hotspot))
        bindAirplane.toggleView.setOnClickListener(RowClickListener(this, 1))
        bind5.toggleView.setOnClickListener(RowClickListener(this, 2))
        bind2.toggleView.setOnClickListener(RowClickListener(this, 3))
        bind1.toggleView.setOnClickListener(RowClickListener(this, 4))
        bind4.toggleView.setOnClickListener(RowClickListener(this, 5))
        bind3.toggleView.setOnClickListener(RowClickListener(this, 6))
        // Title and state text of every row get the same color: ControllerConfig.withTextColor
        // applied to white and the configured controlTextColor, with its alpha byte then replaced
        // by controlTextAlpha.
        for (controlRowBinding in listOf(
            bindAirplane,
            bind2,
            bind5,
            bind1,
            bind4,
            bind3
        )
        ) {
            val o = controlRowBinding.titleText
            val f =
                MyControllerConfigModel.myControllerJsonConfig.controlTextAlpha
            val controlTextColor =
                MyControllerConfigModel.myControllerJsonConfig.controlTextColor
            val c = getContext().resources.getColor(ColorRes.white, null)
            var withTextColor = ControllerConfig.withTextColor(c, controlTextColor)
            try {
                // Keeps the RGB bits and puts in an alpha clamped to 0..1 and scaled to 0..255.
                // For example, alpha 0.5 gives (0.5*255).toInt() = 127 = 0x7F, so 0xFFFFFFFF
                // becomes 0x7FFFFFFF, and 1.4 clamps to 1 for 0xFF. If an exception is thrown, the
                // unmodified color is used.
                withTextColor =
                    (withTextColor and 0xFFFFFF) or ((f.coerceIn(
                        0.0f,
                        1.0f
                    ) * 255f).toInt() shl 24)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            o.setTextColor(withTextColor)
            val o2 = controlRowBinding.stateText
            val f2 =
                MyControllerConfigModel.myControllerJsonConfig.controlTextAlpha
            val controlTextColor2 =
                MyControllerConfigModel.myControllerJsonConfig.controlTextColor
            val c2 = getContext().resources.getColor(ColorRes.white, null)
            var withTextColor2 = ControllerConfig.withTextColor(c2, controlTextColor2)
            try {
                withTextColor2 =
                    (withTextColor2 and 0xFFFFFF) or ((f2.coerceIn(
                        0.0f,
                        1.0f
                    ) * 255f).toInt() shl 24)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            o2.setTextColor(withTextColor2)
        }
        // Runs last, so the binding is assigned and all rows exist before any state is read.
        refreshRows()
    }

    /**
     * Updates only the sync row: ON/OFF text and toggle layer both come from the same AdConfig2
     * reading, so they cannot disagree.
     */
    fun refreshSync() {
        val isSyncEnabled = AdConfig2.isSyncEnabled()
        val b = (binding.f as ControlRowBinding).stateText
        b.setText(if (isSyncEnabled) "ON" else "OFF")
        val layer = if (isSyncEnabled) ControllerConfig.syncOn() else ControllerConfig.syncOff(true)
        AdConfig2.setRowLayer((binding.f as ControlRowBinding).toggleView, layer)
    }

    /**
     * Applies the panel background, then refreshes the rows in this order: airplane, WLAN,
     * cellular data, Bluetooth, sync (through refreshSync) and hotspot. Each row's text and layer
     * follow one boolean.
     */
    fun refreshRows() {
        // The DIY background built from commonControl5Bg is used only when useDiyBackground is
        // set; otherwise the configured controlBg is used.
        val iconBackground =
            if (ControllerConfig.useDiyBackground) ControllerConfig.toDiyBackground(
                DiyControllerConfigModel.commonControl5Bg
            ) else MyControllerConfigModel.controlBg
        AdConfig2.applyBackground(binding.d as ConstraintLayout, iconBackground)
        val isAirplaneModeOn = AdConfig2.isAirplaneModeOn(getContext())
        val b = (binding.a as ControlRowBinding).stateText
        b.setText(if (isAirplaneModeOn) "ON" else "OFF")
        val layer = if (isAirplaneModeOn) ControllerConfig.airplaneOn() else ControllerConfig.airplaneOff(
            true
        )
        AdConfig2.setRowLayer((binding.a as ControlRowBinding).toggleView, layer)
        val isWifiEnabled = AdConfig2.isWifiEnabled(getContext())
        val b2 = (binding.g as ControlRowBinding).stateText
        b2.setText(if (isWifiEnabled) "ON" else "OFF")
        val layer2 = if (isWifiEnabled) ControllerConfig.wifiOn() else ControllerConfig.wifiOff(true)
        AdConfig2.setRowLayer((binding.g as ControlRowBinding).toggleView, layer2)
        val mobileDataEnabled = AdConfig2.mobileDataEnabled
        // A null mobile-data state is shown as OFF.
        var b3 = mobileDataEnabled ?: false
        val b4 = (binding.c as ControlRowBinding).stateText
        b4.setText(if (b3) "ON" else "OFF")
        val layer3 = if (b3) ControllerConfig.mobileOn() else ControllerConfig.mobileOff(true)
        AdConfig2.setRowLayer((binding.c as ControlRowBinding).toggleView, layer3)
        val isBluetoothEnabled = AdConfig2.isBluetoothEnabled()
        val b5 = (binding.b as ControlRowBinding).stateText
        b5.setText(if (isBluetoothEnabled) "ON" else "OFF")
        val layer4 =
            if (isBluetoothEnabled) ControllerConfig.bluetoothOn() else ControllerConfig.bluetoothOff(
                true
            )
        AdConfig2.setRowLayer((binding.b as ControlRowBinding).toggleView, layer4)
        refreshSync()
        val isHotspotEnabled = AdConfig2.isHotspotEnabled(getContext())
        val b6 = (binding.e as ControlRowBinding).stateText
        b6.setText(if (isHotspotEnabled) "ON" else "OFF")
        val layer5 =
            if (isHotspotEnabled) ControllerConfig.hotspotOn() else ControllerConfig.hotspotOff(true)
        AdConfig2.setRowLayer((binding.e as ControlRowBinding).toggleView, layer5)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.windowsListener = null
        this.detailsNavigationListener = null
    }

    /**
     * Reacts only when this view's own visibility becomes VISIBLE, not an ancestor's, and then
     * refreshes only the sync row; the other rows change only through refreshRows.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE && changedView.equals(this)) {
            refreshSync()
        }
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
