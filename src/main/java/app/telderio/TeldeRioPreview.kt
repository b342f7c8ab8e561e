/*
 * Shows a non-interactive, scaled-down preview of a control-center layout, styled from a
 * TeldeRioUserConfig. The init block inflates the layout, looks up every required child into a
 * binding and switches off slider interaction. applyConfig compares the new config with the last
 * applied one and redoes only the affected parts: background image, font colors, and a set of
 * shape- or color-tinted drawables cached in fields and handed to views as separate mutable
 * copies. onSizeChanged then scales the content to fit whatever size the view is given.
 */
package app.telderio

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.storage.ColorIds
import com.live.wallpaper.theme.background.launcher.free.R.layout as LayoutRes
import com.live.wallpaper.theme.background.launcher.free.R.id as ViewIds
import utils.DimensionUtils
import app.telderio.DiyControlPreviewBinding
import app.config.AdConfig2
import com.live.wallpaper.theme.background.launcher.free.view.RoundedCornerImageView
import com.elbelix.widget.wallpaper.centercontroller.models.TeldeRioUserConfig
import com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView

class TeldeRioPreview @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    val binding: DiyControlPreviewBinding

    /**
     * Last applied config; applyConfig diffs against it, so on the first call only fields that
     * differ from a default TeldeRioUserConfig are treated as changed.
     */
    var userConfig: TeldeRioUserConfig = TeldeRioUserConfig()

    /**
     * Cached tinted drawables are reused across applyConfig calls and rebuilt only when the shape
     * or svgColor they depend on changes; views are given mutableCopy results, not these
     * instances.
     */
    var iconDrawable: Drawable? = null

    var panelDrawable: Drawable? = null

    var focusPanelDrawable: Drawable? = null

    var controlBackground: Drawable? = null

    var secondBackgroundFocus: Drawable? = null

    var soundSlideDrawable: Drawable? = null

    /**
     * Tinted with the fixed colorSoundSlide, so it depends on no config field and is built once.
     */
    var soundSlideAltDrawable: Drawable? = null

    init {
        // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
        // top view rather than this FrameLayout.
        val root = LayoutInflater.from(context).inflate(LayoutRes.view_diy_control_preview, this, false)
        addView(root)

        // Every child of the preview layout is required; a missing one fails with its resource name.
        fun requireView(id: Int): View =
            com.facebook.appevents.j_2.l(id, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val actionAirplane = requireView(ViewIds.action_airplane) as ImageView
        val actionBluetooth = requireView(ViewIds.action_bluetooth) as ImageView
        val actionData = requireView(ViewIds.action_data) as ImageView
        val actionWifi = requireView(ViewIds.action_wifi) as ImageView
        val autoRotate = requireView(ViewIds.auto_rotate) as ImageView
        val battery = requireView(ViewIds.battery) as ImageView
        val bg = requireView(ViewIds.bg) as RoundedCornerImageView
        val brightnessPanel = requireView(ViewIds.brightness_panel) as SeekBarControlView
        val calculator = requireView(ViewIds.calculator) as ImageView
        val camera = requireView(ViewIds.camera) as ImageView
        val flashlight = requireView(ViewIds.flashlight) as ImageView
        // Lookups without a val still check that the view exists and has the expected type,
        // throwing otherwise.
        requireView(ViewIds.focus_icon) as ImageView
        val focusPanel = requireView(ViewIds.focus_panel) as ConstraintLayout
        val focusText = requireView(ViewIds.focus_text) as ImageView
        requireView(ViewIds.music_next) as ImageView
        val musicPanel = requireView(ViewIds.music_panel) as ConstraintLayout
        requireView(ViewIds.music_play) as ImageView
        requireView(ViewIds.music_previous) as ImageView
        val musicSubtitle = requireView(ViewIds.music_subtitle) as TextView
        val musicTitle = requireView(ViewIds.music_title) as TextView
        val mute = requireView(ViewIds.mute) as ImageView
        val networkPanel = requireView(ViewIds.network_panel) as ConstraintLayout
        val previewContent = requireView(ViewIds.preview_content) as ConstraintLayout
        // Asserts the inflated root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        root as ConstraintLayout
        val record = requireView(ViewIds.record) as ImageView
        val recording = requireView(ViewIds.recording) as ImageView
        val screenshot = requireView(ViewIds.screenshot) as ImageView
        val setup = requireView(ViewIds.setup) as ImageView
        val timing = requireView(ViewIds.timing) as ImageView
        val volumePanel = requireView(ViewIds.volume_panel) as SeekBarControlView

        binding = DiyControlPreviewBinding(
            actionAirplane, actionBluetooth, actionData, actionWifi,
            autoRotate, battery, bg, brightnessPanel, calculator,
            camera, flashlight, focusPanel, focusText, musicPanel,
            musicSubtitle, musicTitle, mute, networkPanel,
            previewContent, record, recording, screenshot, setup,
            timing, volumePanel
        )
        // Both sliders are only displayed in the preview, so their interaction is turned off.
        binding.brightnessPanel.interactionEnabled = false
        binding.volumePanel.interactionEnabled = false
    }

    fun applyConfig(config: TeldeRioUserConfig) {
        // Change flags are computed before userConfig is replaced at the end of the method.
        val shapeChanged = config.shape != userConfig.shape
        val svgChanged = config.svgColor != userConfig.svgColor
        val bgChanged = config.backgroundImage != userConfig.backgroundImage
        if (bgChanged) {
            // The image reloads only when the value differs, e.g. applying the same background
            // twice loads it once.
            AdConfig2.loadImage(binding.backgroundImage, config.backgroundImage, false)
        }
        if (config.fontColor != userConfig.fontColor) {
            val fontColor = config.fontColor
            // Color.parseColor throws IllegalArgumentException on a malformed color string such as
            // "blue1", so later steps are skipped.
            binding.titleText.setTextColor(Color.parseColor(fontColor))
            binding.subtitleText.setTextColor(Color.parseColor(fontColor))
            binding.tintedIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(fontColor))
        }

        // A null iconDrawable forces the first build even when the config matches the defaults and
        // both flags are false.
        if (shapeChanged || svgChanged || iconDrawable == null) {
            val shape = config.shape
            val svgColor = config.svgColor
            iconDrawable = AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrap(it, "wrap(...)", Color.parseColor(svgColor)) }
            // Panel and focus drawables use fixed colors, so only a shape change rebuilds them; if
            // just svgColor changes, these are kept while the icon and svgColor-tinted backgrounds
            // are rebuilt.
            if (panelDrawable == null || shapeChanged) {
                panelDrawable = AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrap(it, "wrap(...)", Color.parseColor(ColorIds.colorPanel)) }
            }
            if (focusPanelDrawable == null || shapeChanged) {
                focusPanelDrawable = AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrap(it, "wrap(...)", Color.parseColor(ColorIds.colorFocus)) }
            }
            // These resource drawables keep their own shape and take only the svgColor tint, so
            // only svgColor matters.
            if (controlBackground == null || svgChanged) {
                controlBackground = AdConfig2.getDrawable(app.storage.DiyResources.diy_home_control_bg, context)?.let { DimensionUtils.wrap(it, "wrap(...)", Color.parseColor(svgColor)) }
            }
            if (secondBackgroundFocus == null || svgChanged) {
                secondBackgroundFocus = AdConfig2.getDrawable(app.storage.DiyResources.diy_home_second_bg_focus, context)?.let { DimensionUtils.wrap(it, "wrap(...)", Color.parseColor(svgColor)) }
            }
            if (soundSlideDrawable == null || svgChanged) {
                soundSlideDrawable = AdConfig2.getDrawable(app.storage.DiyResources.diy_common_home_sound_slide, context)?.let { DimensionUtils.wrap(it, "wrap(...)", Color.parseColor(svgColor)) }
            }
            if (soundSlideAltDrawable == null) {
                soundSlideAltDrawable = AdConfig2.getDrawable(app.storage.DiyResources.diy_common_home_sound_slide, context)?.let { DimensionUtils.wrap(it, "wrap(...)", Color.parseColor(ColorIds.colorSoundSlide)) }
            }

            // Each view gets its own copy so that tint or state changes on one drawable do not
            // spread to others sharing its constant state.
            binding.icon1.background = mutableCopy(this.iconDrawable)
            binding.icon2.background = mutableCopy(this.iconDrawable)
            binding.icon3.background = mutableCopy(this.iconDrawable)
            binding.icon4.background = mutableCopy(this.iconDrawable)
            binding.icon5.background = mutableCopy(this.iconDrawable)
            binding.icon6.background = mutableCopy(this.iconDrawable)
            binding.icon7.background = mutableCopy(this.iconDrawable)
            binding.icon8.background = mutableCopy(this.iconDrawable)
            binding.icon9.background = mutableCopy(this.iconDrawable)
            binding.icon10.background = mutableCopy(this.iconDrawable)
            binding.icon11.background = mutableCopy(this.iconDrawable)

            binding.panel.background = mutableCopy(panelDrawable)
            binding.focusPanel1.background = mutableCopy(focusPanelDrawable)
            binding.focusPanel2.background = mutableCopy(focusPanelDrawable)
            binding.focusPanel3.background = mutableCopy(focusPanelDrawable)
            binding.controlBg1.background = mutableCopy(controlBackground)
            binding.controlBg2.background = mutableCopy(controlBackground)
            binding.focusBg.background = mutableCopy(secondBackgroundFocus)

            val controlIcon = app.storage.DiyResources.diy_home_light_icon
            val controlIcon2 = app.storage.DiyResources.diy_home_light_icon
            // The alt and main slide drawables go in as separate copies; the volume panel below
            // differs from the brightness panel only in its icon resource and in passing 72
            // instead of 42.
            val controlIcon3 = mutableCopy(soundSlideAltDrawable)
            val controlIcon4 = mutableCopy(soundSlideDrawable)
            binding.brightnessPanel.setSource(controlIcon, controlIcon2, controlIcon3, controlIcon4, 42, 92)

            val controlIcon5 = app.storage.DiyResources.diy_common_home_sound_big
            val controlIcon6 = app.storage.DiyResources.diy_common_home_sound_big
            val controlIcon7 = mutableCopy(soundSlideAltDrawable)
            val controlIcon8 = mutableCopy(soundSlideDrawable)
            binding.volumePanel.setSource(controlIcon5, controlIcon6, controlIcon7, controlIcon8, 72, 92)
        }
        // Stored last, so if a parse above throws, the old config stays and the next call retries
        // the same changes.
        userConfig = config
    }

    companion object {
        // Gives each view its own mutable drawable instance; on any failure the original is returned.
        @JvmStatic
        fun mutableCopy(drawable: Drawable?): Drawable? {
            return try {
                // Without a constantState there is nothing to clone, so the original is mutated
                // and returned, which means it stays shared between views.
                drawable?.constantState?.newDrawable()?.mutate() ?: drawable?.mutate()
            } catch (e: Throwable) {
                drawable
            }
        }
    }

    // Scales the 230x505dp preview content down to fit the available size.
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Zero sizes, such as before the first layout, would give a scale of 0, so they are
        // skipped.
        if (width <= 0 || height <= 0) {
            return
        }
        // Values are truncated to whole pixels; at density 2 the base box is 460x1010 px.
        val baseWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230f, context.resources.displayMetrics).toInt().toFloat()
        val baseHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 505f, context.resources.displayMetrics).toInt().toFloat()
        // The smaller axis ratio keeps the whole box visible with a 2% margin: a 400x1000 px view
        // gives min(0.870, 0.990) × 0.98 ≈ 0.852.
        val scale = minOf(width.toFloat() / baseWidth, height.toFloat() / baseHeight) * 0.98f
        val inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics).toInt().toFloat()
        binding.previewContent.apply {
            // Scaling about the top-left corner lets the translations below center the shrunken
            // box explicitly.
            pivotX = 0f
            pivotY = 0f
            scaleX = scale
            scaleY = scale
            // Half the freed width centers it, less a 1dp inset: 460 × 0.148 / 2 − 2 ≈ 32 px in
            // the example above.
            translationX = baseWidth * (1f - scale) / 2f - inset
            // Half the freed height centers it vertically: 1010 × 0.148 / 2 ≈ 75 px in the same
            // example.
            translationY = baseHeight * (1f - scale) / 2f
        }
    }

}
