/*
 * Brightness details panel holding a seek bar, its icon and two toggle rows, night shift and auto
 * brightness. Construction binds the views, labels the rows, sets their initial On/Off state,
 * picks the icon from the DIY or "my" model, seeds the seek bar from the current brightness,
 * attaches listeners, and tints each row's label and status text. updateRow writes a row's status
 * text and layer. refreshState recomputes both rows from live state, and becoming visible also
 * resyncs the seek bar. Tapping the root calls onBack().
 */
package com.elbelix.widget.wallpaper.centercontroller.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContentBinding
import app.config.AdConfig2
import app.config.ControllerConfig
import app.telderio.DetailsNavigationListener
import app.telderio.NightShiftController
import app.telderio.RowClickListener
import app.telderio.WindowsListener
import app.numbers.MathUtils
import app.rows.RowBinding
import com.live.wallpaper.theme.background.launcher.free.R.color as ColorRes
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.string as StringRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import com.facebook.appevents.ViewFinder
import com.facebook.applinks.SeekBarViews
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel

class BrightnessDetailsControllerView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Both listeners are cleared on detach, so they must be set again after reattaching.
     */
    var windowsListener: WindowsListener? = null
    var detailsNavigationListener: DetailsNavigationListener? = null

    private val rowViews: SeekBarViews

    companion object {

        /**
         * Index of the night-shift row in updateRow; init shows it Off regardless of the live
         * state until refreshState runs.
         */
        const val DEFAULT_ROW = 0

    }

    init {

        val root = LayoutInflater.from(getContext())
            .inflate(LayoutRes.brightness_details_controller_view, this, false)
        addView(root)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        rowViews = SeekBarViews(
            autoRow = RowBinding.bind(
                ViewFinder.findView(ViewIds.auto_bright, root) ?: throw missingView(ViewIds.auto_bright)
            ),
            seekBar = ViewFinder.findView(ViewIds.brightness, root) as SeekBarControlView?
                ?: throw missingView(ViewIds.brightness),
            detailsRoot = root as ConstraintLayout,
            icon = ViewFinder.findView(ViewIds.brightness_ic, root) as ImageView?
                ?: throw missingView(ViewIds.brightness_ic),
            nightRow = RowBinding.bind(
                ViewFinder.findView(ViewIds.night_shift, root) ?: throw missingView(ViewIds.night_shift)
            ),
        )

        // Taps that reach the root without being consumed by a child navigate back.
        root.setOnClickListener {
            detailsNavigationListener?.onBack()
        }

        val context = getContext()

        rowViews.nightRow.label.text =
            context.getString(StringRes.brightness_second_night_shift)
        rowViews.autoRow.label.text =
            context.getString(StringRes.brightness_second_auto_brightness)

        // The auto row starts from the live setting, while the night row below is forced Off.
        updateRow(this, 1, AdConfig2.isAutoBrightnessOn(context))


        updateRow(this, DEFAULT_ROW, false)

        val isDiy = ControllerConfig.isDiy
        // The icon comes from the DIY model when isDiy is set, otherwise from the "my" model.
        AdConfig2.applyIcon(
            if (isDiy) DiyControllerConfigModel.lightIcLight else MyControllerConfigModel.lightIcLight,
            rowViews.icon
        )

        val seekBar = rowViews.seekBar
        // Bounds come from ControllerConfig; a null current brightness seeds the bar at 0.
        seekBar.setSource(
            null, null, ControllerConfig.seekBarMinValue(), ControllerConfig.seekBarMaxValue(),
            AdConfig2.currentBrightness ?: 0,
            255
        )

        seekBar.setProgressListener(ContentBinding(23, context, this))


        val nightRowListener = RowClickListener(
            context, this,
            1
        )

        val autoRowListener = RowClickListener(
            context, this,
            0,
        )

        // Each row's whole root is its click target.
        rowViews.autoRow.root.setOnClickListener(autoRowListener)
        rowViews.nightRow.root.setOnClickListener(nightRowListener)


        for (rowBinding in listOf<RowBinding>(rowViews.nightRow, rowViews.autoRow)) {

            val textView = rowBinding.label
            // Colour and alpha come from the "my" config model in both DIY and non-DIY mode.
            val alpha = MyControllerConfigModel.myControllerJsonConfig.brightnessTextAlpha
            val color = MyControllerConfigModel.myControllerJsonConfig.brightnessTextColor

            var mixColor = ControllerConfig.mixColor(
                context.resources.getColor(ColorRes.white, null),
                color
            )

            try {
                // Keeps the mixed RGB and replaces its alpha byte: alpha 0.5 gives
                // (0.5*255).toInt() = 127 = 0x7F, so 0xFFAABBCC becomes 0x7FAABBCC; values outside
                // 0..1 clamp to 0x00 or 0xFF.
                mixColor =
                    (mixColor and 0x00FFFFFF) or ((MathUtils.clamp(
                        alpha,
                        0f,
                        1f
                    ) * 255).toInt() shl 24)


            } catch (e: Exception) {
                e.printStackTrace()
            }

            textView.setTextColor(mixColor)

            // The status text is tinted by the same steps from the same config values.
            val textView2 = rowBinding.status
            val alpha2 = MyControllerConfigModel.myControllerJsonConfig.brightnessTextAlpha
            val color2 = MyControllerConfigModel.myControllerJsonConfig.brightnessTextColor

            var mixColor2 = ControllerConfig.mixColor(
                context.resources.getColor(ColorRes.white, null),
                color2
            )

            try {
                mixColor2 =
                    (mixColor2 and 0x00FFFFFF) or ((MathUtils.clamp(
                        alpha2,
                        0f,
                        1f
                    ) * 255).toInt() shl 24)


            } catch (e: Exception) {
                e.printStackTrace()
            }

            textView2.setTextColor(mixColor2)

        }

    }


    // 0 → Night Shift
    // 1 → Auto Brightness

    fun updateRow(view: View, row: Int, isOn: Boolean) {
        // 更新对应行的开关文字和图层
        when (row) {
            // Only rows 0 and 1 are handled; any other index changes nothing.
            DEFAULT_ROW -> {
                rowViews.nightRow.status.text = if (isOn) "On" else "Off"
                val nightLayer =
                    if (isOn) ControllerConfig.nightShiftOnLayer() else ControllerConfig.nightShiftOffLayer()
                // Each row's root gets the layer matching its state, alongside the On or Off text.
                AdConfig2.applyLayer(rowViews.nightRow.root, nightLayer)
            }

            1 -> {
                rowViews.autoRow.status.text = if (isOn) "On" else "Off"

                val layer =
                    if (isOn) ControllerConfig.autoBrightOnLayer() else ControllerConfig.autoBrightOffLayer()

                AdConfig2.applyLayer(rowViews.autoRow.root, layer)

            }
        }
    }

    /**
     * Night shift reads On only when the controller is marked showing and still holds a view; if
     * either is missing, it reads Off.
     */
    fun refreshState() {
        val context = context

        updateRow(this, 1, AdConfig2.isAutoBrightnessOn(context))
        updateRow(
            this,
            DEFAULT_ROW, NightShiftController.isShowing
                    && NightShiftController.view != null
        )


    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        windowsListener = null
        detailsNavigationListener = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility change triggers a resync, not an ancestor's; the seek
        // bar and both rows are reread from live state.
        if (visibility == VISIBLE && changedView == this) {
            val seekBar = rowViews.seekBar
            val context = getContext()
            seekBar.updateProgress(
                AdConfig2.currentBrightness ?: 0, true,
                true
            )
            refreshState()
        }
    }

}
