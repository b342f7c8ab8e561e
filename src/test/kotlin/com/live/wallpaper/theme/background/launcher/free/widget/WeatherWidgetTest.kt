package com.live.wallpaper.theme.background.launcher.free.widget

import android.content.Context
import android.widget.TextView
import app.weather.DetailLauncher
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
        val server = WidgetHost.startWeatherServer()
        try {
            DetailLauncher.pendingWidget = MyWidgetEntity("widget_clock_02", 0, 2, DetailLauncher.TYPE_WEATHER)
            val id = WidgetHost.manager.createWidget(WidgetMediumProvider::class.java, R.layout.widget_default)
            fun text(view: Int) = WidgetHost.manager.getViewFor(id).findViewById<TextView>(view)?.text?.toString()

            WidgetHost.waitFor { text(R.id.widget_title) == "London" }
            val request = server.requests.single()
            assertEquals("51.5", request["lat"])
            assertEquals("YOUR_API_KEY", request["appid"])
            assertTrue(text(R.id.widget_text)!!.matches(Regex("-?\\d+° -?\\d+°/-?\\d+°")))
            // The forecast is kept for the next start, with the time of this refresh.
            val prefs = context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE)
            assertTrue(prefs.getString("PREF_KEY_WEATHER_DATA", "")!!.contains("London"))
        } finally {
            server.stop()
        }
    }
}
