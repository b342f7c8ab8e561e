package com.live.wallpaper.theme.background.launcher.free.widget

import app.weather.WeatherWidgetProvider

/**
 * Size 2 with key 4X2, between the small and large providers.
 */
class WidgetMediumProvider : WeatherWidgetProvider() {
    override fun getWidgetTag(): String = "WidgetMediumProvider"
    override fun getWidgetSize(): Int = 2
    override fun getWidgetKey(): String = "4X2"
}
