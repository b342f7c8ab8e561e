/*
 * Checks the music widget against a fake media session. The app is listed as an enabled
 * notification listener, a controller for a player package carries a title, an artist and a
 * playing state, and the MediaSessionManager shadow hands that controller out. A medium widget is
 * then created for a music entity and the widget updater service is run. The widget is expected to
 * show the track and a pause label, and to route its buttons to the media key receiver, whose last
 * button starts ShortcutActivity with the player's package. WidgetHost binds services before each
 * test and releases them after.
 */
package com.live.wallpaper.theme.background.launcher.free.widget

import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.weather.DetailLauncher
import app.widget.MediaSessionMonitor
import com.live.wallpaper.theme.background.launcher.free.activity.ShortcutActivity
import com.elbelix.plugin.services.NotificationServiceListener
import com.elbelix.widget.wallpaper.icon.widget.service.WidgetUpdaterService
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MusicWidgetTest {
    private val context = WidgetHost.context

    @Before
    fun setUp() = WidgetHost.bindServices()

    @After
    fun tearDown() = WidgetHost.release()

    @Test
    fun musicWidgetShowsWhatPlaysAndItsButtonsGoToTheMediaKeyReceiver() {
        // The user let the app read media sessions, and a player app plays a track.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            ComponentName(context, NotificationServiceListener::class.java).flattenToString())
        // The player's session, as the system hands its controller out.
        val session = MediaSession(context, "player")
        val controller = MediaController(context, session.sessionToken)
        // The package stored under MUSIC_OPEN_APP is the one the open-app button is expected to
        // pass on.
        context.getSharedPreferences("ad_mediation_prefs", Context.MODE_PRIVATE).edit().putString("MUSIC_OPEN_APP", "com.example.player").commit()
        shadowOf(controller).setPackageName("com.example.player")
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build())
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        shadowOf(context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(controller)

        // The pending entity is set before createWidget, so it is in place when the provider
        // handles the new widget.
        DetailLauncher.pendingWidget = MyWidgetEntity("widget_clock_05", 0, 2, DetailLauncher.TYPE_MUSIC)
        val id = WidgetHost.manager.createWidget(WidgetMediumProvider::class.java, R.layout.widget_default)
        WidgetHost.waitFor { DetailLauncher.appWidgets.any { it.appWidgetId == id } }
        // Creating the widget starts the updater service; the test takes that start intent from
        // the shadow's queue, skipping any other services, and runs the service by hand because
        // Robolectric does not start it.
        val start = generateSequence { shadowOf(context).nextStartedService }.first { it.component!!.className == WidgetUpdaterService::class.java.name }
        Robolectric.buildService(WidgetUpdaterService::class.java, start).create().startCommand(0, 1)

        fun view(id2: Int) = WidgetHost.manager.getViewFor(id).findViewById<TextView>(id2)
        WidgetHost.waitFor { view(R.id.widget_title)?.text == "Song" }
        assertEquals("Band", view(R.id.widget_text)!!.text.toString())
        // While the session is playing, the play button is expected to read as pause.
        assertEquals(context.getString(R.string.widget_music_pause), view(R.id.widget_play)!!.text.toString())

        // The buttons go to the media key receiver: the monitor's controller gets the keys (which this
        // host's sessions don't pass on), and the last button opens the music app.
        assertEquals("com.example.player", MediaSessionMonitor.nowPlaying.packageName)
        view(R.id.widget_next)!!.performClick()
        view(R.id.widget_open_app)!!.performClick()
        // The open-app button's start is found among the started activities by ShortcutActivity's
        // class name.
        val open = WidgetHost.startedActivity { it.component?.className == ShortcutActivity::class.java.name }
        assertEquals("com.example.player", open.getStringExtra("pkg"))
    }
}
