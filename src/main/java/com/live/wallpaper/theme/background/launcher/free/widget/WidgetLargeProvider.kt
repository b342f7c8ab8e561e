package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

/**
 * Size 3 with key 4X4, the largest size among these providers.
 */
class WidgetLargeProvider : WeatherWidgetProvider() {
    override fun getWidgetTag(): String = "WidgetLargeProvider"
    override fun getWidgetSize(): Int = 3
    override fun getWidgetKey(): String = "4X4"
}
