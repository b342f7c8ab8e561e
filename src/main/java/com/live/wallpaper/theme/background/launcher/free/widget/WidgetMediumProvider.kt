/*
 * Extends WeatherWidgetProvider and sets only the tag, size 2 and key "4X2".
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

class WidgetMediumProvider : WeatherWidgetProvider() {
    override val widgetTag: String = "WidgetMediumProvider"
    override val widgetSize: Int = 2
    override val widgetKey: String = "4X2"
}
