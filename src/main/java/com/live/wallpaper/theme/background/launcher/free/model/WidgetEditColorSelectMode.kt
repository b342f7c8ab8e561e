package com.live.wallpaper.theme.background.launcher.free.model

/** A colour of the widget editor's palette; the [isLine] entry opens the colour picker. */
class WidgetEditColorSelectMode(
    val isLine: Boolean,
    var color: String? = null,
    isSelect: Boolean = false,
) {
    var selected: Boolean = isSelect
    val dialogPop: Boolean get() = isLine
}
