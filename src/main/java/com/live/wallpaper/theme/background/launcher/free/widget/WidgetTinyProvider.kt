package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

/**
 * Size 0 with key 1X1, the smallest size among these providers.
 */
class WidgetTinyProvider : WeatherWidgetProvider() {
    override fun getWidgetTag(): String = "WidgetTinyProvider"
    override fun getWidgetSize(): Int = 0
    override fun getWidgetKey(): String = "1X1"
}
