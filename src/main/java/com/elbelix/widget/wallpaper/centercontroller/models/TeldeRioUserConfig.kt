package com.elbelix.widget.wallpaper.centercontroller.models

/**
 * A DIY control center's look: the tile shape (index), the tiles' colour, the text colour and the
 * background picture (a drawable id, or a file or content URI as a string).
 */
data class TeldeRioUserConfig(
    val shape: Int = 0,
    val svgColor: String = "#4DFFFFFF",
    val fontColor: String = "#FFFFFF",
    val backgroundImage: Any? = null,
)
