package com.live.wallpaper.theme.background.launcher.free.model

/** One hour of the forecast: [dt] in seconds, temperatures in [main]. */
class Weather(
    var dt: Long = 0,
    var main: Main? = null,
) {
    @Suppress("PropertyName")
    class Main(var temp: Float = 0f, var temp_min: Float = 0f, var temp_max: Float = 0f)
}
