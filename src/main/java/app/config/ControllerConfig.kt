/*
 * Picks each control-center drawable and colour from one of two sources. While isDiy is set it
 * uses the DIY model's fields; otherwise it uses built-in resources and the applied theme's JSON
 * config. isDiy is the single switch that jsonConfig, the tile backgrounds and the slider fill and
 * track all read, and nothing is cached, so flipping it changes every later call. Tile layers pair
 * a background with an icon: on and off choose the background and fall back to the built-in tile
 * drawables when a DIY field is null. The icons themselves, including the music and volume ones,
 * come straight from the Diy model whatever isDiy is.
 */
package app.config

import android.graphics.Color
import com.elbelix.widget.wallpaper.centercontroller.models.ControllerVisualLayer
import com.elbelix.widget.wallpaper.centercontroller.models.DiyControllerConfigModel as Diy
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerConfigModel
import com.elbelix.widget.wallpaper.centercontroller.models.MyControllerJsonConfig
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * The look of the control center's tiles and panels: the user's DIY design while one is applied
 * (DiyControllerConfigModel, tinted in its colours), else the applied theme with the built-in
 * tile pictures.
 */
object ControllerConfig {
    /** A DIY design is applied. */
    @JvmStatic
    var isDiy = false

    /**
     * These three getters only mirror isDiy and keep no state of their own, so setting isDiy is
     * the only way to change any of them.
     */
    val isDiyControllerActive: Boolean get() = isDiy
    val diyEnabled: Boolean get() = isDiy
    val useDiyBackground: Boolean get() = isDiy

    /** The do-not-disturb hint stays when its tile is tapped. */
    const val hideHintOnTap = false

    /** The overlay's edit popup is open. */
    @JvmStatic
    var popupActive = false

    /**
     * The choice is made on each call, so a switch of isDiy takes effect at the next call.
     */
    @JvmStatic
    fun jsonConfig(): MyControllerJsonConfig = if (isDiy) Diy.myControllerJsonConfig else MyControllerConfigModel.myControllerJsonConfig

    /** [color] ("#RRGGBB" or "#AARRGGBB"), or [default] when it is missing or malformed. */
    @JvmStatic
    fun parseColor(default: Int, color: String?): Int =
        if (color.isNullOrEmpty()) default else runCatching { Color.parseColor(color) }.getOrDefault(default)

    /**
     * Gives the same result as parseColor. For example, "#FF0000" gives opaque red, "#zz" gives
     * the default because runCatching absorbs the parse exception, and null or "" return the
     * default without calling Color.parseColor.
     */
    @JvmStatic
    fun mixColor(default: Int, color: String?): Int = parseColor(default, color)

    /**
     * Also delegates to parseColor; there is no handling specific to text colour.
     */
    @JvmStatic
    fun withTextColor(default: Int, color: String?): Int = parseColor(default, color)

    /**
     * Any non-null value passes through unchanged whatever its type; only null becomes
     * diy_control_bg.
     */
    @JvmStatic
    fun toDiyBackground(drawable: Any?): Any = drawable ?: R.drawable.diy_control_bg

    /**
     * Follows the same null fallback, but with the music panel's drawable, diy_music_bg.
     */
    @JvmStatic
    fun resolveDiyBackground(drawable: Any?): Any = drawable ?: R.drawable.diy_music_bg

    /**
     * Outside DIY the select argument is ignored. In DIY mode a null select falls back to
     * control_tile_on.
     */
    private fun onBackground(select: Any?): Any = if (isDiy) select ?: R.drawable.control_tile_on else R.drawable.control_tile_on
    /**
     * In DIY mode every off tile shares commonControlBg, so off tiles have no per-tile background,
     * unlike on tiles.
     */
    private fun offBackground(): Any = if (isDiy) Diy.commonControlBg ?: R.drawable.control_tile_off else R.drawable.control_tile_off

    /**
     * The default highlight is commonControlBgSelect1, and callers pass Select2, 3 or 4 for
     * another one. The icon is taken from Diy even when isDiy is false.
     */
    private fun on(icon: Any?, select: Any? = Diy.commonControlBgSelect1) = ControllerVisualLayer(onBackground(select), icon)
    private fun off(icon: Any?) = ControllerVisualLayer(offBackground(), icon)

    /**
     * The inPanel flags are unused, so an off tile looks the same in and out of the panel. Wifi,
     * Bluetooth, sync and auto-brightness use the default Select1 highlight.
     */
    @JvmStatic fun wifiOn() = on(Diy.commonControlWifi)
    @JvmStatic fun wifiOff(@Suppress("UNUSED_PARAMETER") inPanel: Boolean = false) = off(Diy.commonControlWifi)
    /**
     * Mobile data and hotspot share the Select2 highlight.
     */
    @JvmStatic fun mobileOn() = on(Diy.commonControlIcData, Diy.commonControlBgSelect2)
    @JvmStatic fun mobileOff(@Suppress("UNUSED_PARAMETER") inPanel: Boolean = false) = off(Diy.commonControlIcData)
    /**
     * Airplane mode and night shift share the Select4 highlight; single tiles from tileLayer use
     * Select3.
     */
    @JvmStatic fun airplaneOn() = on(Diy.commonControlIcAirplaneMode, Diy.commonControlBgSelect4)
    @JvmStatic fun airplaneOff(@Suppress("UNUSED_PARAMETER") inPanel: Boolean = false) = off(Diy.commonControlIcAirplaneMode)
    @JvmStatic fun bluetoothOn() = on(Diy.commonControlIcBluetooth)
    @JvmStatic fun bluetoothOff(@Suppress("UNUSED_PARAMETER") inPanel: Boolean = false) = off(Diy.commonControlIcBluetooth)
    @JvmStatic fun hotspotOn() = on(Diy.controlIcHotspot, Diy.commonControlBgSelect2)
    @JvmStatic fun hotspotOff(@Suppress("UNUSED_PARAMETER") inPanel: Boolean = false) = off(Diy.controlIcHotspot)
    @JvmStatic fun syncOn() = on(Diy.controlIcSync)
    @JvmStatic fun syncOff(@Suppress("UNUSED_PARAMETER") inPanel: Boolean = false) = off(Diy.controlIcSync)
    @JvmStatic fun nightShiftOnLayer() = on(Diy.lightIcNightShift, Diy.commonControlBgSelect4)
    @JvmStatic fun nightShiftOffLayer() = off(Diy.lightIcNightShift)
    @JvmStatic fun autoBrightOnLayer() = on(Diy.lightIcAutoBright)
    @JvmStatic fun autoBrightOffLayer() = off(Diy.lightIcAutoBright)

    /** A single tile's layer when on or off. */
    @JvmStatic fun tileLayer(icon: Any?, open: Boolean) = if (open) on(icon, Diy.commonControlBgSelect3) else off(icon)

    /** Brightness slider: its icon, its fill and its track. */
    @JvmStatic fun brightnessStart(): Any = Diy.homeLightIcon
    /**
     * The DIY fill is used only while isDiy is set; a null DIY field or the theme path gives
     * control_slider_fill.
     */
    @JvmStatic fun brightnessEnd(): Any = (if (isDiy) Diy.commonControl2Select else null) ?: R.drawable.control_slider_fill
    /**
     * The track follows the same pattern: the DIY field under isDiy, else control_slider_track.
     */
    @JvmStatic fun brightnessBlock(): Any = (if (isDiy) Diy.commonControl2Bg else null) ?: R.drawable.control_slider_track
    /**
     * The minimum value maps to the fill and the maximum value to the track, so both follow
     * brightnessEnd and brightnessBlock.
     */
    @JvmStatic fun seekBarMinValue(): Any = brightnessEnd()
    @JvmStatic fun seekBarMaxValue(): Any = brightnessBlock()

    /** Volume slider: its icon, its icon at 0, its fill and its track. */
    @JvmStatic fun volumeStart(): Any = Diy.commonHomeSoundBig
    /**
     * This is the same field that getLowVolumeIcon returns.
     */
    @JvmStatic fun volumeCenter(): Any = Diy.commonHomeSoundMute
    /**
     * The volume slider reuses the brightness fill and track, so a change to either affects both
     * sliders.
     */
    @JvmStatic fun volumeEnd(): Any = brightnessEnd()
    @JvmStatic fun volumeBlock(): Any = brightnessBlock()

    /**
     * The music icons are read straight from the Diy model, with no isDiy check and no built-in
     * fallback.
     */
    @JvmStatic fun getPlayIcon(): Any = Diy.commonMusicIcPlay
    @JvmStatic fun getPauseIcon(): Any = Diy.commonMusicIcPause
    @JvmStatic fun getPlayPreviousIcon(): Any = Diy.commonMusicIcPrevious
    @JvmStatic fun getPlayNextIcon(): Any = Diy.commonMusicIcNext
    /**
     * These two are aliases of the previous and next getters above.
     */
    @JvmStatic fun musicPreviousIcon(): Any = getPlayPreviousIcon()
    @JvmStatic fun musicNextIcon(): Any = getPlayNextIcon()
    /**
     * The low and high volume icons are the same fields as volumeCenter and volumeStart.
     */
    @JvmStatic fun getLowVolumeIcon(): Any = Diy.commonHomeSoundMute
    @JvmStatic fun getHighVolumeIcon(): Any = Diy.commonHomeSoundBig
}
