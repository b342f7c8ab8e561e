package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

/**
 * Size 1 with key 2X2, the second smallest size here.
 */
class WidgetSmallProvider : WeatherWidgetProvider() {
    override fun getWidgetTag(): String = "WidgetSmallProvider"
    override fun getWidgetSize(): Int = 1
    override fun getWidgetKey(): String = "2X2"
}
