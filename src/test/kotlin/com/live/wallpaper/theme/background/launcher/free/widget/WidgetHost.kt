package com.live.wallpaper.theme.background.launcher.free.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import app.status.WeatherStatus
import app.weather.DetailLauncher
import app.weather.WeatherRefresher
import com.live.wallpaper.theme.background.launcher.free.model.WeatherList
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import weatherserver.WeatherServer
import app.widget.MediaSessionMonitor
import app.widget.SystemEventReceiver
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService
import com.live.wallpaper.theme.background.launcher.free.db.AppDataBase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The system's side for the widget tests: the home screen's widget host and the bound services. */
object WidgetHost {
    val context get() = RuntimeEnvironment.getApplication()
    val manager get() = shadowOf(AppWidgetManager.getInstance(context))

    @OptIn(androidx.room.ExperimentalRoomApi::class)
    /** Lets the database bind Room's invalidation service, as the system would, and lets the app start. */
    fun bindServices() {
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, MultiInstanceInvalidationService::class.java), service.onBind(Intent()),
        )
        // The app has read the placed widgets' table, as it does when a widget event first comes.
        DetailLauncher.observeWidgets()
        waitFor { DetailLauncher.providersAdded }
    }

    private val weatherPort: Int by lazy {
        System.getProperty(WeatherServer.SETTING)?.let { URI(it).port } ?: ServerSocket(0).use { it.localPort }
    }

    /** The stand-in weather server, on the one port the app's weather client first named. */
    fun startWeatherServer(): WeatherServer = WeatherServer(weatherPort).also { it.start() }

    /** A weather server on that port that answers every request with [body] (a broken answer). */
    fun serveWeather(body: String): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", weatherPort), 0).apply {
        createContext("/") { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
        System.setProperty(WeatherServer.SETTING, "http://127.0.0.1:$weatherPort/")
    }

    /** Forgets what a test left in the process: the database, the placed widgets, the service flag. */
    fun release() {
        AppDataBase.instance?.close()
        AppDataBase.instance = null
        DetailLauncher.widgetList = null
        DetailLauncher.observing = false
        DetailLauncher.providersAdded = false
        DetailLauncher.pendingWidget = null
        WidgetPinnedReceiver.listenerRef = null
        WidgetUpdaterService.isRunning = false
        SystemEventReceiver.batteryLevel = 0
        SystemEventReceiver.powerConnected = false
        MediaSessionMonitor.active = false
        MediaSessionMonitor.nowPlaying.apply { title = "Unknown"; artist = "Unknown"; packageName = null; playing = false; artwork = null; artworkIcon = null }
        WeatherRefresher.cachedWeather = WeatherList()
        WeatherRefresher.weatherStatus = WeatherStatus.SUCCESS
        WeatherRefresher.fusedLocationClient = null
    }

    /** Runs the main looper until [done] holds (the providers draw on a background thread). */
    fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The activities started since the last call, oldest first. */
    fun startedActivities(): List<Intent> = generateSequence { shadowOf(context).nextStartedActivity }.toList()

    /** Waits for a started activity that [match] accepts (a tap reaches every provider here). */
    fun startedActivity(match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor {
            found = startedActivities().firstOrNull(match)
            found != null
        }
        return found!!
    }
}
