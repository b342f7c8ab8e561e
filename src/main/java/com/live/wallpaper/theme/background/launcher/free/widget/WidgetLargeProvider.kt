/*
 * Extends WeatherWidgetProvider and sets only the tag, size 3 and key "4X4".
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

class WidgetLargeProvider : WeatherWidgetProvider() {
    override val widgetTag: String = "WidgetLargeProvider"
    override val widgetSize: Int = 3
    override val widgetKey: String = "4X4"
}
