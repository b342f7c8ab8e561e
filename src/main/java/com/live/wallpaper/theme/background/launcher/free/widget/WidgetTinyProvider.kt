/*
 * Extends WeatherWidgetProvider and sets only the tag, size 0 and key "1X1".
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

class WidgetTinyProvider : WeatherWidgetProvider() {
    override val widgetTag: String = "WidgetTinyProvider"
    override val widgetSize: Int = 0
    override val widgetKey: String = "1X1"
}
