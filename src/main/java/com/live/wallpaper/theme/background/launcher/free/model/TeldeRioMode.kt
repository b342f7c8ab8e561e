package com.live.wallpaper.theme.background.launcher.free.model

/**
 * One option of the DIY control editor: a shape ([type] 1, [drawableRes] its icon, [shape] its id)
 * or a colour ([type] 2, [color]); [dialogPop] marks the entry that opens the colour picker.
 */
data class TeldeRioMode(
    val type: Int,
    val selected: Boolean,
    val color: String?,
    val dialogPop: Boolean,
    val drawableRes: Int,
    val shape: Int,
)
