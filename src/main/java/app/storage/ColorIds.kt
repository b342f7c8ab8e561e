package app.storage

import android.content.res.Resources

/**
 * The control center's fixed colours, and the real screen size that the accessibility service
 * measures when it connects (until then, the display metrics).
 */
object ColorIds {
    const val selectColor1 = "#FF3478F6"
    const val selectColor2 = "#FF34C759"
    const val selectColor3 = "#FFFFFFFF"
    const val selectColor4 = "#FFFF9500"
    const val colorPanel = "#4DFFFFFF"
    const val colorFocus = "#FF3478F6"
    const val colorSoundSlide = "#FFFFFFFF"

    private var widthPixels = 0
    private var heightPixels = 0

    @JvmStatic
    fun setWidthPixels(width: Int) {
        widthPixels = width
    }

    @JvmStatic
    fun setHeightPixels(height: Int) {
        heightPixels = height
    }

    @JvmStatic
    fun screenWidth(): Int = if (widthPixels > 0) widthPixels else Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = if (heightPixels > 0) heightPixels else Resources.getSystem().displayMetrics.heightPixels
}
