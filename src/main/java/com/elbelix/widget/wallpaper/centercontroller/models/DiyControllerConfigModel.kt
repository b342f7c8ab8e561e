/*
 * Holds, as one process-wide object, the state of a customizable control-center look: a key,
 * colors, a shape and a background, plus fixed drawable resource ids and .pag animation asset
 * paths for each control. renderingSvg reads shape, svgColor and fontColor and turns them into the
 * nullable drawable fields and the do-not-disturb bitmap pair, so those values must be set first
 * and the call repeated after any change. Until renderingSvg runs, and again after reset, every
 * derived drawable and the bitmap list are null. reset gives every var the same value its
 * declaration gives.
 */
package com.elbelix.widget.wallpaper.centercontroller.models

import app.storage.ColorIds
import com.live.wallpaper.theme.background.launcher.free.R
import app.config.AdConfig2
import utils.DimensionUtils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.graphics.toColorInt

object DiyControllerConfigModel {
    var key = ""
    /**
     * ARGB hex string where alpha 0x4D is 77 of 255, so about 30% opaque white; renderingSvg
     * parses it with toColorInt, which throws IllegalArgumentException on a malformed string, and
     * fontColor follows the same rule.
     */
    var svgColor = "#4DFFFFFF"
    var fontColor = "#FFFFFF"
    /**
     * Only passed to AdConfig2.getShapeDrawable in renderingSvg; the code here gives its values no
     * further meaning.
     */
    var shape = 0
    /**
     * Typed Any? and defaulting to a drawable resource id; reset puts the same id back.
     */
    var homeBg: Any? = R.drawable.diy_home_bg
    var myControllerJsonConfig:MyControllerJsonConfig= MyControllerJsonConfig()
    /**
     * This field and the derived drawables through homeSecondTxtFocus stay null until renderingSvg
     * assigns them, and each can stay null afterwards if its source lookup returns null.
     */
    var commonControlBg: Drawable?= null
    var commonControlBgSelect1: Drawable?= null
    var commonControlBgSelect2: Drawable?= null
    var commonControlBgSelect3: Drawable?= null
    var commonControlBgSelect4: Drawable?= null

    var commonControl2Bg: Drawable? = null
    var commonControl2Select: Drawable?= null
    var commonControl3Bg: Drawable?= null
    var commonControl4Bg: Drawable?= null
    var commonControl5Bg: Drawable?= null
    var commonControl6Bg: Drawable?= null
    var homeSecondTxtFocusSelect: Drawable?= null
    var homeSecondTxtFocus: Drawable?= null

    /**
     * Plain resource ids that stay fixed for the process and are left untouched by reset.
     */
    val commonControlIcAirplaneMode = R.drawable.diy_common_control_ic_airplane
    val commonControlIcBluetooth = R.drawable.diy_common_control_ic_bluetooth
    val commonControlIcData = R.drawable.diy_common_control_ic_data
    val commonControlWifi = R.drawable.diy_common_control_wifi

    val commonHomeSoundBig = R.drawable.diy_common_home_sound_big
    val commonHomeSoundMute = R.drawable.diy_common_home_sound_mute


    val commonMusicIcNext = R.drawable.diy_common_music_ic_next
    val commonMusicIcPause = R.drawable.diy_common_music_ic_pause
    val commonMusicIcPrevious = R.drawable.diy_common_music_ic_previous
    val commonMusicIcPlay = R.drawable.diy_common_music_ic_play


    val controlIcHotspot = R.drawable.diy_control_ic_hotspot
    val controlIcSync = R.drawable.diy_control_ic_sync


    val homeBottomIcCalculator = R.drawable.diy_home_bottom_ic_calculator
    val homeBottomIcCamera = R.drawable.diy_home_bottom_ic_camera
    val homeBottomIcFlashlightSelect = R.drawable.diy_home_bottom_ic_flashlight_select
    val homeBottomIcFlashlight = R.drawable.diy_home_bottom_ic_flashlight
    val homeBottomIcRecordSelect = R.drawable.diy_home_bottom_ic_record_select
    val homeBottomIcRecord = R.drawable.diy_home_bottom_ic_record
    val homeBottomIcRecording = R.drawable.diy_home_bottom_ic_recording
    val homeBottomIcScreenshot = R.drawable.diy_home_bottom_ic_screenshot
    val homeBottomIcSetup = R.drawable.diy_home_bottom_ic_setup
    val homeBottomIcTiming = R.drawable.diy_home_bottom_ic_timing
    val homeBottomIcBattery = R.drawable.diy_home_bottom_ic_battery

    const val homeBottomIcFlashlightOpenAnimationAssetPath =
        "assets://diy/diy_home_bottom_ic_flashlight_open.pag"
    const val homeBottomIcFlashlightCloseAnimationAssetPath =
        "assets://diy/diy_home_bottom_ic_flashlight_close.pag"
    const val homeBottomIcRecordOpenAnimationAssetPath =
        "assets://diy/diy_home_bottom_ic_record_open.pag"
    const val homeBottomIcRecordCloseAnimationAssetPath =
        "assets://diy/diy_home_bottom_ic_record_close.pag"

    val homeSecondIcFocusSelect = R.drawable.diy_home_second_ic_focus_select
    val homeSecondIcFocus = R.drawable.diy_home_second_ic_focus
    val homeSecondIcLockingSelect = R.drawable.diy_home_second_ic_locking_select
    val homeSecondIcLocking = R.drawable.diy_home_second_ic_locking
    val homeSecondIcRingSelect = R.drawable.diy_home_second_ic_ring_select
    val homeSecondIcRing = R.drawable.diy_home_second_ic_ring

    /**
     * Either null or exactly two bitmaps, the selected text first and the unselected one second,
     * built from homeSecondTxtFocusSelect and homeSecondTxtFocus by renderingSvg.
     */
    var diyDoNotDisturbModeBitmaps: List<Bitmap>? = null

    const val homeSecondIcFocusOpenAnimationAssetPath =
        "assets://diy/diy_home_second_ic_focus_open.pag"
    const val homeSecondIcFocusCloseAnimationAssetPath =
        "assets://diy/diy_home_second_ic_focus_close.pag"
    const val homeSecondIcLockingOpenAnimationAssetPath =
        "assets://diy/diy_home_second_ic_locking_open.pag"
    const val homeSecondIcLockingCloseAnimationAssetPath =
        "assets://diy/diy_home_second_ic_locking_close.pag"
    const val homeSecondIcRingOpenAnimationAssetPath =
        "assets://diy/diy_home_second_ic_ring_open.pag"
    const val homeSecondIcRingCloseAnimationAssetPath =
        "assets://diy/diy_home_second_ic_ring_close.pag"

    val homeLightIcon = R.drawable.diy_home_light_icon
    val lightIcNightShift = R.drawable.diy_light_ic_night_shift
    val lightIcAutoBright = R.drawable.diy_light_ic_auto_bright
    val lightIcLight = R.drawable.diy_light_ic_light


    val musicIcMusicProgress = R.drawable.diy_music_ic_music_progress
    val musicIcSoundProgress = R.drawable.diy_music_ic_sound_progress

    val musicImDefault = R.drawable.diy_music_im_default
    val musicImMusicProgress = R.drawable.diy_music_im_music_progress
    val musicImSoundProgress = R.drawable.diy_music_im_sound_progress
    val musicBgMusicProgress = R.drawable.diy_music_bg_music_progress
    val musicBgSoundProgress = R.drawable.diy_music_bg_sound_progress

    const val controlSpecAssetPath = "diy/diy_control_spec.json"

    // Renders a copy of the drawable into a bitmap; null when it has no intrinsic size or drawing fails
    private fun Drawable.toBitmapSafely(): Bitmap? = runCatching {
        // Draws into a fresh mutated copy from constantState when one exists, so setBounds does
        // not change the caller's drawable; without constantState it falls back to mutating and
        // bounding the receiver itself.
        val safeDrawable = this.constantState?.newDrawable()?.mutate() ?: this.mutate()
        // A drawable with no intrinsic size reports -1, so the lambda returns null rather than
        // asking for a bitmap of zero or negative size; for example, a 48x24 drawable gives a
        // 48x24 ARGB_8888 bitmap of 4608 bytes.
        val w = safeDrawable.intrinsicWidth.takeIf { it > 0 } ?: return@runCatching null
        val h = safeDrawable.intrinsicHeight.takeIf { it > 0 } ?: return@runCatching null
        safeDrawable.setBounds(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        safeDrawable.draw(canvas)
        bitmap
    }.getOrNull()


    /**
     * Rebuilds every derived drawable from the current shape, svgColor, fontColor and the ColorIds
     * select colors, overwriting earlier results; it writes only the Drawable fields and
     * diyDoNotDisturbModeBitmaps.
     */
    fun renderingSvg(context: Context){


        commonControlBg =
            AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", svgColor.toColorInt()) }
        // Each select variant calls getShapeDrawable again instead of reusing one result, and the
        // variants differ only in the ColorIds color passed to wrapAndTint.
        commonControlBgSelect1 =
            AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", ColorIds.selectColor1.toColorInt()) }
        commonControlBgSelect2 =
            AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", ColorIds.selectColor2.toColorInt()) }
        commonControlBgSelect3 =
            AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", ColorIds.selectColor3.toColorInt()) }
        commonControlBgSelect4 =
            AdConfig2.getShapeDrawable(shape, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", ColorIds.selectColor4.toColorInt()) }




        // commonControl2Bg and commonControl2Select share one resource and differ only in color:
        // svgColor versus ColorIds.selectColor3, the same color used for commonControlBgSelect3.
        commonControl2Bg = AdConfig2.getDrawableById(R.drawable.diy_common_home_sound_slide,context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", svgColor.toColorInt()) }
        commonControl2Select = AdConfig2.getDrawableById(R.drawable.diy_common_home_sound_slide, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", ColorIds.selectColor3.toColorInt()) }
        commonControl3Bg =
            AdConfig2.getDrawableById(R.drawable.diy_home_second_bg_focus, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", svgColor.toColorInt()) }
        commonControl4Bg =
            AdConfig2.getDrawableById(R.drawable.diy_home_control_bg, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", svgColor.toColorInt()) }
        commonControl5Bg =
            AdConfig2.getDrawableById(R.drawable.diy_control_bg, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", svgColor.toColorInt()) }
        commonControl6Bg =
            AdConfig2.getDrawableById(R.drawable.diy_music_bg, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", svgColor.toColorInt()) }

        // The two focus text drawables take fontColor rather than svgColor, and they must be
        // assigned before the bitmap list below reads them.
        homeSecondTxtFocusSelect =
            AdConfig2.getDrawableById(R.drawable.diy_home_second_txt_focus_select, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", fontColor.toColorInt()) }
        homeSecondTxtFocus =
            AdConfig2.getDrawableById(R.drawable.diy_home_second_txt_focus, context)?.let { DimensionUtils.wrapAndTint(it, "wrap(...)", fontColor.toColorInt()) }

        // Kept only when both text bitmaps could be rendered
        diyDoNotDisturbModeBitmaps = listOfNotNull(
            homeSecondTxtFocusSelect?.toBitmapSafely(),
            homeSecondTxtFocus?.toBitmapSafely()
        ).takeIf { it.size == 2 }

    }

    /**
     * Returns the object to its declared defaults, clearing all derived drawables and bitmaps;
     * renderingSvg must run again before any of those fields can be non-null.
     */
    fun reset(){
        key = ""
        svgColor = "#4DFFFFFF"
        fontColor = "#FFFFFF"
        shape = 0
        homeBg = R.drawable.diy_home_bg
        myControllerJsonConfig = MyControllerJsonConfig()
        commonControlBg = null
        commonControlBgSelect1 = null
        commonControlBgSelect2 = null
        commonControlBgSelect3 = null
        commonControlBgSelect4 = null
        commonControl2Bg = null
        commonControl2Select = null
        commonControl3Bg = null
        commonControl4Bg = null
        commonControl5Bg = null
        commonControl6Bg = null
        homeSecondTxtFocusSelect = null
        homeSecondTxtFocus = null
        diyDoNotDisturbModeBitmaps = null
    }

}
