/*
 * Extends WeatherWidgetProvider and sets only the tag, size 1 and key "2X2".
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

class WidgetSmallProvider : WeatherWidgetProvider() {
    override val widgetTag: String = "WidgetSmallProvider"
    override val widgetSize: Int = 1
    override val widgetKey: String = "2X2"
}
