/*
 * Checks the weather widget against a local HTTP server on the port the app's weather client uses.
 * The first test stores a location in preferences and places a medium widget with a pending
 * weather entity. It follows one request through to the drawn city and temperatures. It then ages
 * the refresh time, moves the location and runs the update service from its scheduled alarm to get
 * a second request. The second test serves a body of the wrong shape and waits for the refresher's
 * status to reach ERROR; each server is stopped in finally so the port is free for the next test.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.app.AlarmManager
import android.content.Context
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import app.status.WeatherStatus
import app.weather.DetailLauncher
import app.weather.WeatherRefresher
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {
    private val context = WidgetHost.context

    @Before
    fun setUp() = WidgetHost.bindServices()

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun placedWeatherWidgetFetchesTheForecastForTheStoredLocationAndShowsIt() {
        // The location a weather card stored earlier (the permission is not granted now).
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit()
            .putFloat("PREF_KEY_LOCATION_latitude", 51.5f).putFloat("PREF_KEY_LOCATION_longitude", -0.1f).commit()
        // The server records each request's query parameters, read below by name.
        val server = WidgetHost.startWeatherServer()
        try {
            // Set before createWidget so it is in place when the new widget's first update runs;
            // release clears it afterwards.
            DetailLauncher.pendingWidget = MyWidgetEntity("widget_clock_02", 0, 2, DetailLauncher.TYPE_WEATHER)
            val id = WidgetHost.manager.createWidget(WidgetMediumProvider::class.java, R.layout.widget_default)
            // Returns null while the host view lacks that view or its text, so waitFor keeps
            // polling instead of throwing.
            fun text(view: Int) = WidgetHost.manager.getViewFor(id).findViewById<TextView>(view)?.text?.toString()

            WidgetHost.waitFor { text(R.id.widget_title) == "London" }
            // single fails if the first draw sent no request or more than one.
            val request = server.requests.single()
            assertEquals("51.5", request["lat"])
            assertEquals("YOUR_API_KEY", request["appid"])
            // One temperature, a space, then two more split by a slash, each a whole number with
            // an optional minus and a degree sign, as in "-3° -5°/1°".
            assertTrue(text(R.id.widget_text)!!.matches(Regex("-?\\d+° -?\\d+°/-?\\d+°")))
            // The forecast is kept for the next start, with the time of this refresh.
            val prefs = context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
            assertTrue(prefs.getString("PREF_KEY_WEATHER_DATA", "")!!.contains("London"))

            // Half an hour on, in Tokyo: the update service's alarm redraws the widget, which asks for the forecast there.
            prefs.edit().putLong("PREF_KEY_WEATHER_REFRESH_TIME", System.currentTimeMillis() - 31 * 60 * 1000)
                .putFloat("PREF_KEY_LOCATION_latitude", 35.7f).putFloat("PREF_KEY_LOCATION_longitude", 139.7f).commit()
            // The update service schedules its alarm some time after the widget is placed.
            WidgetHost.waitFor { shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm() != null }
            val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
            // The alarm's PendingIntent holds the intent that starts the service; create, then
            // startCommand with flags 0 and start id 1, runs it as a fired alarm would.
            Robolectric.buildService(WidgetUpdaterService::class.java, shadowOf(alarm.operation).savedIntent).create().startCommand(0, 1)
            WidgetHost.waitFor { server.requests.size == 2 }
            assertEquals("35.7", server.requests[1]["lat"])
        } finally {
            server.stop()
        }
    }

    @Test
    fun placedWeatherWidgetWhoseForecastComesMalformedEndsTheRefreshInAnError() {
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit()
            .putFloat("PREF_KEY_LOCATION_latitude", 51.5f).putFloat("PREF_KEY_LOCATION_longitude", -0.1f).commit()
        // The server answers with a body of another shape: the refresh ends (the app goes on) instead of staying in LOADING.
        val server = WidgetHost.serveWeather("{\"code\":[]}")
        try {
            DetailLauncher.pendingWidget = MyWidgetEntity("widget_clock_02", 0, 2, DetailLauncher.TYPE_WEATHER)
            WidgetHost.manager.createWidget(WidgetMediumProvider::class.java, R.layout.widget_default)
            // Ends the wait on ERROR; release puts the status back to SUCCESS for the next test.
            WidgetHost.waitFor { WeatherRefresher.weatherStatus == WeatherStatus.ERROR }
        } finally {
            // HttpServer.stop takes a delay in seconds; 0 closes at once.
            server.stop(0)
        }
    }
}
