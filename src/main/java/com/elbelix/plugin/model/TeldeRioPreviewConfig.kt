package com.elbelix.plugin.model

/**
 * A DIY design as the editor edits it: the tile shape, the tiles' opacity (0..100) and colour,
 * the text colour and the background picture.
 */
data class TeldeRioPreviewConfig(
    val shape: Int = 0,
    val svgAlpha: Int = 30,
    val svgBaseColor: String = "#FFFFFF",
    val fontColor: String = "#FFFFFF",
    val background: Any? = null,
) {
    /** The tiles' colour with the opacity as its alpha: 30% of #FFFFFF gives #4DFFFFFF. */
    fun svgColor(): String = "#%02X%s".format(Math.round(svgAlpha.coerceIn(0, 100) * 2.55f), normalizeColor(svgBaseColor).substring(1))

    companion object {
        /** "#RRGGBB" in capitals, without alpha; what can't be read becomes white. */
        @JvmStatic
        fun normalizeColor(color: String?): String {
            val hex = color?.trim()?.removePrefix("#")?.uppercase().orEmpty()
            return when {
                hex.length == 6 && hex.all { it in "0123456789ABCDEF" } -> "#$hex"
                hex.length == 8 && hex.all { it in "0123456789ABCDEF" } -> "#" + hex.substring(2)
                else -> "#FFFFFF"
            }
        }
    }
}
