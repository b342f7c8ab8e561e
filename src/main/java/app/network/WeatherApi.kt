/*
 * One Retrofit suspend call that fetches an hourly forecast for the given coordinates, language
 * and app id. The response is decoded directly into `WeatherList`, with no `ResultData` wrapper.
 */
package app.network

import com.live.wallpaper.theme.background.launcher.free.model.WeatherList
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    @GET("data/2.5/forecast/hourly")
    suspend fun getHourlyForecast(
        @Query("lat") lat: Float,
        @Query("lon") lon: Float,
        @Query("lang") lang: String,
        @Query("appid") appId: String
    ): WeatherList
}
