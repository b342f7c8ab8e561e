package com.live.wallpaper.theme.background.launcher.free.model

/** The hourly forecast answer of the weather API (WeatherApi.getHourlyForecast); code "200" is success. */
class WeatherList(
    var code: String? = null,
    var message: String? = null,
    var list: List<Weather>? = null,
    var city: City? = null,
) {
    class City(var name: String? = null, var coord: Coord? = null)

    class Coord(var lat: Float = 0f, var lon: Float = 0f)
}
