// Stand-in for the weather API behind app.network.WeatherApi (an hourly-forecast service that
// can't be had): a small HTTP server on this machine that answers GET data/2.5/forecast/hourly
// with a forecast computed from the asked coordinates (the nearest city of a small table, and
// temperatures that follow the latitude and the hour of the day). It answers code "401" without an
// app id. The app reaches it through the setting "weather.server" (a system property holding the
// base URL), which start() sets.
package weatherserver

import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.model.Weather
import com.live.wallpaper.theme.background.launcher.free.model.WeatherList
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot

class WeatherServer(private val port: Int = 0) {
    private var server: HttpServer? = null
    lateinit var baseUrl: String
        private set

    /** The query of every forecast request received, oldest first. */
    val requests: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    private val cities = listOf(
        Triple("London", 51.5f, -0.13f), Triple("New York", 40.71f, -74.0f), Triple("Tokyo", 35.68f, 139.69f),
        Triple("Sydney", -33.87f, 151.21f), Triple("Cairo", 30.04f, 31.24f), Triple("Sao Paulo", -23.55f, -46.63f),
    )

    fun start(): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trimStart('/')
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                val (k, v) = it.split('=', limit = 2)
                k to URLDecoder.decode(v, "UTF-8")
            }
            val (code, body) = if (path == "data/2.5/forecast/hourly") {
                requests.add(query)
                200 to Gson().toJson(forecast(query))
            } else 404 to "not found: $path"
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        System.setProperty(SETTING, baseUrl)
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** 24 hourly entries from the current hour, for the city nearest to lat/lon. */
    private fun forecast(query: Map<String, String>): WeatherList {
        val lat = query["lat"]?.toFloatOrNull()
        val lon = query["lon"]?.toFloatOrNull()
        if (query["appid"].isNullOrEmpty()) return WeatherList(code = "401", message = "Invalid API key")
        if (lat == null || lon == null || abs(lat) > 90 || abs(lon) > 180) return WeatherList(code = "400", message = "wrong latitude or longitude")
        val city = cities.minBy { hypot((it.second - lat).toDouble(), (it.third - lon).toDouble()) }
        val hourStart = System.currentTimeMillis() / 3_600_000 * 3600
        val base = 30f - abs(lat) * 0.4f
        val list = (0 until 24).map { i ->
            val dt = hourStart + i * 3600L
            // Warmest at 15:00 local solar time, coolest at 03:00.
            val solarHour = ((dt / 3600.0 + lon / 15.0) % 24 + 24) % 24
            val temp = base + 5f * cos((solarHour - 15) / 24 * 2 * PI).toFloat()
            Weather(dt, Weather.Main(temp, temp - 2f, temp + 2f))
        }
        return WeatherList("200", "", list, WeatherList.City(city.first, WeatherList.Coord(city.second, city.third)))
    }

    companion object {
        /** The app setting that holds the weather API's base URL. */
        const val SETTING = "weather.server"

        /** Runs the server alone: `WeatherServer [port]` (default 8081). */
        @JvmStatic
        fun main(args: Array<String>) {
            println("weather server at ${WeatherServer(args.firstOrNull()?.toInt() ?: 8081).start()}")
            Thread.currentThread().join()
        }
    }
}
