/*
 * Holds the settings that gradient drawables built from it share, as a Drawable.ConstantState:
 * colors, offsets, shape, corners, padding, stroke limits, center, focus, tint and blend mode.
 * newDrawable builds a GradientDrawable2 on this state. The copy constructor clones the arrays and
 * padding, but the copy and the original keep sharing the ColorStateList objects. updateOpaque
 * derives opaque and hasAlphaColor from the colors and corner settings. The primary constructor
 * calls it, so it must be called again after colors or corners change for those flags to stay
 * accurate.
 */
package app.icons

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.graphics.drawable.GradientDrawable.Orientation as GradientOrientation

class GradientState : Drawable.ConstantState {

    val orientation: GradientOrientation
    var changingFlags: Int = 0
    var shapeType: Int = 0
    var startColorList: ColorStateList? = null
    var endColorList: ColorStateList? = null
    var colorList: Array<ColorStateList?>? = null
    var offsets: FloatArray? = null
    var stopIndex: Int = -1
    var startColor: Int = -1
    var endColor: Int = -1
    var gradientRadius: Float = 0.0f
    var cornerRadius: Float = 0.0f
    var cornerRadiusValue: Float = 0.0f
    var cornerRadii: FloatArray? = null
    var padding: Rect? = null
    var minStrokeWidth: Float = 3.0f
    var maxStrokeWidth: Float = 9.0f
    var centerX: Int = -1
    var centerY: Int = -1
    var focusX: Float = 0.5f
    var focusY: Float = 0.5f
    var focusRadius: Float = 0.5f
    /**
     * BlendMode exists only from API 29, so older devices keep null here.
     */
    var blendMode: BlendMode? = if (Build.VERSION.SDK_INT >= 29) BlendMode.SRC_IN else null
    var dither: Boolean = false
    var alpha: Int = 0
    var opaque: Boolean = false
    var hasAlphaColor: Boolean = false
    var tintList: ColorStateList? = null

    constructor(orientation: GradientOrientation, colors: IntArray?) {
        this.orientation = orientation
        // Each int color is wrapped in a single-color ColorStateList; null colors leave colorList
        // null.
        colorList = colors?.let { source -> Array<ColorStateList?>(source.size) { i -> ColorStateList.valueOf(source[i]) } }
        startColorList = null
        updateOpaque()
    }

    /**
     * Delegating with null colors runs updateOpaque on an empty state first. The fields are then
     * overwritten, and opaque and hasAlphaColor are copied as they are, not recomputed.
     */
    constructor(originalGradientState: GradientState) : this(originalGradientState.orientation, null as IntArray?) {
        changingFlags = originalGradientState.changingFlags
        shapeType = originalGradientState.shapeType
        startColorList = originalGradientState.startColorList
        endColorList = originalGradientState.endColorList
        // Array clones are shallow, so edits to the copy's arrays stay out of the original, but
        // the ColorStateList elements are the same objects.
        colorList = originalGradientState.colorList?.clone()
        offsets = originalGradientState.offsets?.clone()
        stopIndex = originalGradientState.stopIndex
        startColor = originalGradientState.startColor
        endColor = originalGradientState.endColor
        gradientRadius = originalGradientState.gradientRadius
        cornerRadius = originalGradientState.cornerRadius
        cornerRadiusValue = originalGradientState.cornerRadiusValue
        cornerRadii = originalGradientState.cornerRadii?.clone()
        padding = originalGradientState.padding?.let { Rect(it) }
        minStrokeWidth = originalGradientState.minStrokeWidth
        maxStrokeWidth = originalGradientState.maxStrokeWidth
        centerX = originalGradientState.centerX
        centerY = originalGradientState.centerY
        dither = originalGradientState.dither
        focusX = originalGradientState.focusX
        focusY = originalGradientState.focusY
        focusRadius = originalGradientState.focusRadius
        this.alpha = originalGradientState.alpha
        opaque = originalGradientState.opaque
        hasAlphaColor = originalGradientState.hasAlphaColor
        tintList = originalGradientState.tintList
        blendMode = originalGradientState.blendMode
    }

    /**
     * Both flags start false and stay false on any early return.
     */
    fun updateOpaque() {
        opaque = false
        hasAlphaColor = false
        val arr = colorList
        // With no colorList and no startColorList there is nothing to judge, so the state counts
        // as neither opaque nor alpha-free.
        if (arr == null && startColorList == null) return
        // Reads the alpha byte, the top 8 bits of each default color. For example, 0x80FF0000
        // gives 128, which is below 255, so that color counts as transparent. Null entries and a
        // null colorList count as having no transparent color.
        val hasTransparent = arr?.any { it != null && ((it.defaultColor shr 24) and 0xFF) != 255 } ?: false
        if (hasTransparent) return
        hasAlphaColor = true
        // Even with every color fully opaque, any corner rounding leaves uncovered corners, so
        // opaque also needs no positive cornerRadiusValue and no cornerRadii.
        opaque = cornerRadiusValue <= 0.0f && cornerRadii == null
    }

    /**
     * Combines the own flags with the configuration changes of the start, end and tint color
     * lists, skipping any that are null.
     */
    override fun getChangingConfigurations(): Int =
        changingFlags or (endColorList?.changingConfigurations ?: 0) or
            (startColorList?.changingConfigurations ?: 0) or
            (tintList?.changingConfigurations ?: 0)

    override fun newDrawable(): Drawable = GradientDrawable2(this)
}
