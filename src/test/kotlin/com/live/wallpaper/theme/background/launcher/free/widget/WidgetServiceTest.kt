/*
 * Checks that placing a battery widget makes its provider request WidgetUpdaterService, that the
 * service runs in the foreground on the "widget_update_service" channel, and that battery and
 * power broadcasts redraw the widget's text. WidgetHost binds its services before each test and
 * releases them after.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.content.Intent
import android.widget.TextView
import app.user.AppUtils
import app.weather.DetailLauncher
import kotlinx.coroutines.runBlocking
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetServiceTest {
    private val context = WidgetHost.context

    @Before
    fun setUp() = WidgetHost.bindServices()

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun batteryWidgetStartsTheForegroundServiceWhichRedrawsItOnBatteryAndPowerEvents() {
        DetailLauncher.pendingWidget = MyWidgetEntity("battery_01", 0, 1, DetailLauncher.TYPE_BATTERY)
        val id = WidgetHost.manager.createWidget(WidgetSmallProvider::class.java, R.layout.widget_default)
        // Waits until the battery widget's row is saved, which shows the provider has handled the
        // new id.
        WidgetHost.waitFor { runBlocking { AppUtils.getDatabase().widgetDao().getWidget("battery_01", 0, 1) } != null }
        // Reads a text view from the widget's current drawn view, so each call sees the latest
        // redraw.
        fun text(view: Int) = WidgetHost.manager.getViewFor(id).findViewById<TextView>(view)?.text?.toString()

        // The provider asks for the update service; the system starts it, in the foreground.
        val start = generateSequence { shadowOf(context).nextStartedService }.first { it.component!!.className == WidgetUpdaterService::class.java.name }
        // Robolectric does not run a requested service by itself. It is built from that intent,
        // then onCreate and onStartCommand (flags 0, startId 1) are run.
        val service = Robolectric.buildService(WidgetUpdaterService::class.java, start).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals("widget_update_service", notification.channelId)

        // The level extra of 42 is expected to be drawn as "42%".
        context.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42))
        WidgetHost.waitFor { text(R.id.widget_text) == "42%" }
        assertEquals(context.getString(R.string.widget_battery), text(R.id.widget_title))

        // Power connected changes the title from widget_battery to widget_battery_charging.
        context.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        WidgetHost.waitFor { text(R.id.widget_title) == context.getString(R.string.widget_battery_charging) }
    }
}
