/*
 * Keeps one process-wide forecast in memory and refreshes it from device location, shared
 * preferences and a network forecast call. refreshWeather blocks a second refresh while one is
 * running, requires location permission or a stored coordinate, restores the saved forecast when
 * the in-memory one is incomplete, and stops if the last refresh was under 30 minutes ago.
 * Otherwise it asks the fused location client for the last location and hands coordinates to
 * loadWeatherForLocation. That method reuses the cached forecast when nearby and recent enough, or
 * fetches on an IO coroutine, normalizes daily temperatures, saves the forecast and refresh time,
 * and notifies widgets. cachedWeather and weatherStatus are shared state written both from callers
 * and from that coroutine.
 */
package app.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ads4.ActivityUtil
import app.ads4.AdHelper
import app.handlers.LocationResultHandler
import retrofit2.HttpException
import debug.AdDebugLog
import app.network.NetworkUtils
import app.data.LoadEmpty
import app.data.LoadSuccess
import app.status.WeatherStatus
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.model.Weather
import com.live.wallpaper.theme.background.launcher.free.model.WeatherList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

object WeatherRefresher {
    /**
     * Created lazily by refreshWeather or fetchLastLocation, and only when coarse location
     * permission is granted; it stays null if creation throws.
     */
    var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Starts as an empty WeatherList and is replaced by JSON restored from preferences or by a
     * successful fetch.
     */
    var cachedWeather: WeatherList = WeatherList()
    /**
     * LOADING makes refreshWeather return at once; the other paths set SUCCESS or ERROR to allow
     * the next refresh.
     */
    var weatherStatus: WeatherStatus = WeatherStatus.SUCCESS

    /**
     * Groups consecutive entries by calendar date and gives every entry in a group the group's
     * highest temp_max and lowest temp_min. Example: one day with (max, min) of (20, 15), (25, 18)
     * and (22, 12) ends with all three at 25 / 12. A date that reappears after a different date
     * starts a new group. Missing main values seed with 0 and 500, and a group whose max is not
     * above its min is left unchanged.
     */
    fun adjustDailyTemperatures(weather: WeatherList) {
        val weathers = weather.list ?: return

        var maxTemp = 0f
        var minTemp = 500f
        var dateString: String? = null
        var startIndex = 0
        // Formats in the device's default time zone, so day boundaries follow local time.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        var lastIndex = -1

        weathers.forEachIndexed { index, item ->
            val date = dateFormat.format(Date(item.dt * 1000))
            // The first item also takes this branch, because dateString starts null.
            if (dateString != date) {
                // Writes the finished group's range back before starting a new one; on the first
                // item the seeds 0 and 500 fail the check, so nothing is written.
                if (maxTemp > minTemp && startIndex <= lastIndex) {
                    for (i in startIndex..lastIndex) {
                        val day = weathers[i]
                        day.main?.temp_max = maxTemp
                        day.main?.temp_min = minTemp
                    }
                }
                dateString = date
                startIndex = index
                maxTemp = item.main?.temp_max ?: 0f
                minTemp = item.main?.temp_min ?: 500f
            } else {
                if ((item.main?.temp_max ?: 0f) > maxTemp) {
                    maxTemp = item.main?.temp_max ?: 0f
                }
                if ((item.main?.temp_min ?: 500f) < minTemp) {
                    minTemp = item.main?.temp_min ?: 500f
                }
            }
            // Marks the end of the current group for the next write-back.
            lastIndex = index
        }
        // The last group has no following date change, so it is written here.
        if (maxTemp > minTemp && startIndex <= lastIndex) {
            for (i in startIndex..lastIndex) {
                val day = weathers[i]
                day.main?.temp_max = maxTemp
                day.main?.temp_min = minTemp
            }
        }
    }

    /**
     * Returns LoadSuccess only for code "200" with a non-empty list, and LoadEmpty otherwise. Only
     * IOException and HttpException are turned into LoadEmpty; any other exception reaches
     * the caller.
     */
    suspend fun fetchWeather(lat: Float, lon: Float): Any {
        try {
            // Reads the service under the same NetworkUtils lock that loadWeatherForLocation holds
            // while saving preferences.
            val api = synchronized(NetworkUtils) {
                NetworkUtils.otherService
            }
            val weather = api.getHourlyForecast(
                lat,
                lon,
                lang = ActivityUtil.WEATHER_LANG,
                appId = "YOUR_API_KEY"
            )
            val list = weather?.list
            if (weather != null && weather.code == "200" && list != null && list.isNotEmpty()) {
                return LoadSuccess(weather)
            } else {
                val exception =
                    RuntimeException("getWeatherList failed ${weather?.code} ${weather?.message}")
                return LoadEmpty(exception)
            }
        } catch (e: IOException) {
            return LoadEmpty(e)
        } catch (e: HttpException) {
            return LoadEmpty(e)
        }
    }

    /**
     * Returns the entry whose dt, in seconds, is nearest to now, before or after. Example: now
     * 1000, dts 900 and 1080 give diffs 100 and 80, so the second is picked. Ties keep the earlier
     * entry because of the strict comparison. Returns null when the list is null or empty.
     */
    fun findClosestWeather(): Weather? {
        val nowInSeconds = System.currentTimeMillis() / 1000
        val weathers = cachedWeather.list ?: return null
        var closest: Weather? = null
        var minDiff = Long.MAX_VALUE

        weathers.forEach { weather ->
            val diff = abs(weather.dt - nowInSeconds)
            if (diff < minDiff) {
                minDiff = diff
                closest = weather
            }
        }

        return closest
    }

    fun refreshWeather(context: Context) {
        if (weatherStatus == WeatherStatus.LOADING) {
            return
        }
        weatherStatus = WeatherStatus.LOADING

        // Defaults of 200 lie outside any valid latitude or longitude.
        val oldLat = context.applicationContext.getSharedPreferences(
            "ad_mediation_prefs",
            Context.MODE_PRIVATE
        )
            .getFloat("PREF_KEY_LOCATION_latitude", 200.0f)

        val oldLng = context.applicationContext.getSharedPreferences(
            "ad_mediation_prefs",
            Context.MODE_PRIVATE
        )
            .getFloat("PREF_KEY_LOCATION_longitude", 200.0f)

        // With permission, only the client is set up here; the stored coordinates stay as a
        // fallback for a missing or failed location.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (fusedLocationClient == null) {
                try {
                    fusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // A stored coordinate above 190 means no location was saved yet (the default is 200)
            if (oldLat > 190.0f || oldLng > 190.0f) {
                AdDebugLog.d("weather", "weather refresh no Permission and not have old location")
                weatherStatus = WeatherStatus.ERROR
                return
            } else {
                AdDebugLog.d("weather", "weather refresh no Permission but have location $oldLat $oldLng")
            }
        }

        // Set true only when the in-memory forecast fails the check below, and
        // notifyWidgetsIfNeeded updates widgets only when it is true.
        var hasCache = false
        if (cachedWeather.code == "200" &&
            cachedWeather.list != null && cachedWeather.list?.isNotEmpty() == true &&
            cachedWeather.city != null
        ) {
        } else {
            // A parse failure leaves cachedWeather unchanged, and hasCache still becomes true even
            // when nothing was stored.
            val localWeatherData = context.applicationContext.getSharedPreferences(
                "ad_mediation_prefs",
                Context.MODE_PRIVATE
            )
                .getString("PREF_KEY_WEATHER_DATA", "")
            if (!localWeatherData.isNullOrEmpty()) {
                try {
                    cachedWeather = Gson().fromJson(localWeatherData, WeatherList::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            hasCache = true
        }

        val lastRefreshTime = context.applicationContext.getSharedPreferences(
            "ad_mediation_prefs",
            Context.MODE_PRIVATE
        )
            .getLong("PREF_KEY_WEATHER_REFRESH_TIME", 0)
        val nowMillis = System.currentTimeMillis()
        // 30 minutes is 1,800,000 ms. A missing timestamp reads as 0, so the first refresh always
        // passes.
        if (nowMillis - lastRefreshTime < 30 * 60 * 1000) {
            weatherStatus = WeatherStatus.SUCCESS
            AdDebugLog.d("weather", "weather refresh not pass 30 mins")
            notifyWidgetsIfNeeded(context, hasCache)
            return
        }

        val client = fusedLocationClient
        if (client != null) {
            // The listeners run later. A null location or a failed task falls back to the stored
            // coordinates, which loadWeatherForLocation rejects if they are still the 200 default.
            client.lastLocation?.also { task ->
                task.addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        loadWeatherForLocation(
                            context,
                            location.latitude.toFloat(),
                            location.longitude.toFloat(),
                            hasCache
                        )
                    } else {
                        loadWeatherForLocation(context, oldLat, oldLng, hasCache)
                    }
                }
                task.addOnFailureListener {
                    loadWeatherForLocation(context, oldLat, oldLng, hasCache)
                }
            }
        } else {
            loadWeatherForLocation(context, oldLat, oldLng, hasCache)
        }
    }

    /**
     * Passes the last known location to a LocationResultHandler built with the activity and 1. No
     * failure listener is attached, so a failed lookup does nothing.
     */
    fun fetchLastLocation(activity: FragmentActivity) {
        // Only fetch when coarse location permission is granted
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (fusedLocationClient == null) {
                try {
                    fusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(activity as Context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            fusedLocationClient?.lastLocation?.also { locationTask: Task<Location?> ->
                val locationResultHandler = LocationResultHandler(activity, 1)
                locationTask.addOnSuccessListener(locationResultHandler)
            }
        }
    }

    fun loadWeatherForLocation(
        context: Context,
        lat: Float,
        lon: Float,
        hasCache: Boolean
    ) {
        // Rejects the 200 default that marks coordinates never saved.
        if (lat > 190.0f || lon > 190.0f) {
            weatherStatus = WeatherStatus.ERROR
            notifyWidgetsIfNeeded(context, hasCache)
            return
        }

        weatherStatus = WeatherStatus.LOADING

        // Taken from the cached forecast's city before any fetch replaces it.
        val oldLat: Float? = cachedWeather.city?.coord?.lat
        val oldLng: Float? = cachedWeather.city?.coord?.lon

        // Stored before the cache check, so later refreshes can fall back to these coordinates.
        AdHelper.putPrefFloat(context, "PREF_KEY_LOCATION_latitude", lat)
        AdHelper.putPrefFloat(context, "PREF_KEY_LOCATION_longitude", lon)

        // Reuse needs a valid cached forecast within 0.5 degrees on both axes. Example: cached
        // 10.2 / 20.0 against 10.5 / 20.3 qualifies.
        if (cachedWeather.code == "200" &&
            cachedWeather.list?.isNotEmpty() == true &&
            oldLat != null &&
            oldLng != null &&
            abs(oldLat - lat) < 0.5 &&
            abs(oldLng - lon) < 0.5
        ) {
            val timeInSeconds = cachedWeather.list?.get(0)?.dt
            val now = System.currentTimeMillis()
            // 8 hours is 28,800,000 ms and dt is in seconds. Example: dt 10,000 and now 20,000,000
            // ms gives 10,000,000 ms, so the cache is kept.
            if (timeInSeconds != null && now - timeInSeconds * 1000 < 8 * 60 * 60 * 1000) {
                weatherStatus = WeatherStatus.SUCCESS
                notifyWidgetsIfNeeded(context, hasCache)
                return
            }
        }

        GlobalScope.launch(Dispatchers.IO) {
            // fetchWeather only converts IOException and HttpException, so this catch turns any
            // other exception into LoadEmpty inside the coroutine.
            val result = try {
                fetchWeather(lat, lon)
            } catch (e: Exception) {
                LoadEmpty(e)
            }
            // Phần xử lý kết quả trả về từ hàm fetchWeather
            when (result) {
                is LoadSuccess -> {
                    (result.data as WeatherList?)?.let {
                        weatherStatus = WeatherStatus.SUCCESS
                        val list = it.list
                        if (list != null && list.isNotEmpty()) {
                            // Normalized before caching so the saved JSON holds the adjusted
                            // temperatures too.
                            adjustDailyTemperatures(it)
                            cachedWeather = it
                            // Both preference writes happen under one lock, so the refresh time
                            // and data are written together.
                            synchronized(NetworkUtils) {
                                AdHelper.putPrefLong(
                                    context,
                                    "PREF_KEY_WEATHER_REFRESH_TIME",
                                    System.currentTimeMillis()
                                )
                                AdHelper.putPrefString(
                                    context,
                                    "PREF_KEY_WEATHER_DATA",
                                    Gson().toJson(cachedWeather)
                                )
                            }
                            // Runs only after the forecast is cached and saved.
                            notifyWidgetsIfNeeded(context, hasCache)
                        }
                    }
                }

                else -> {
                    // Any result other than LoadSuccess, including LoadEmpty, lands here.
                    weatherStatus = WeatherStatus.ERROR
                    notifyWidgetsIfNeeded(context, hasCache)
                }
            }
        }
    }

    /**
     * Updates widgets only when hasCache is true and the cached forecast has code 200, a non-empty
     * list and a city.
     */
    fun notifyWidgetsIfNeeded(context: Context, hasCache: Boolean) {
        if (hasCache && cachedWeather.code == "200") {
            if (cachedWeather.list?.isNotEmpty() == true &&
                cachedWeather.city != null
            ) {
                DetailLauncher.updateWeatherWidgets(context)
            }
        }
    }
}
