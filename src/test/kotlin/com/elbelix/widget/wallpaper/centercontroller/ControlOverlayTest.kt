/*
 * Runs the control center end to end under Robolectric: connect the accessibility service through
 * ControlHost, swipe down from the edge strip, then press tiles and check the system state they
 * change. The first test covers the flashlight torch, the brightness slider and its panel, and the
 * Wi-Fi button that leaves the overlay. The second feeds a playing media session and checks the
 * music tile, its panel and the transport commands they send, recorded by a shadow. Each test
 * keeps the service in a field so the shared teardown can destroy it and clear ControlApplier.
 */
package com.elbelix.widget.wallpaper.centercontroller

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.hardware.camera2.CameraManager
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.elbelix.plugin.services.NotificationServiceListener
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.elbelix.widget.wallpaper.centercontroller.views.BrightnessDetailsControllerView
import com.elbelix.widget.wallpaper.centercontroller.views.CenterControllerView
import com.live.wallpaper.theme.background.launcher.free.R
import app.storage.ControlApplier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class ControlOverlayTest {
    /**
     * Nullable so the teardown also works when a test fails before connecting.
     */
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() = ControlHost.release(service)

    @Test
    fun edgeSwipeShowsTheControlCenterWhoseTilesAndPanelsWork() {
        // The flash camera comes first, since the flashlight tile turns on the torch of camera
        // "0", read back below.
        ControlHost.addCamera()
        // Starting at 100 leaves the slider below the 255 it has to reach.
        Settings.System.putInt(ControlHost.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 100)
        service = ControlHost.connect()
        val windowManager = service!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = ControlHost.swipeDown()
        assertTrue(ControlHost.windows(windowManager).any { it is CenterControllerView })

        // The flashlight tile plays its animation, then turns the torch on.
        ControlHost.tile(view, HomeCenterControllerType.FLASHLIGHT).findViewById<View>(R.id.animation)!!.performClick()
        ControlHost.idle()
        val camera = ControlHost.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // idle has run the tile's animation and then the torch call; getTorchMode reads what the
        // shadow CameraManager recorded for camera "0".
        assertTrue(shadowOf(camera).getTorchMode("0"))

        // Dragging the brightness slider to its top sets full brightness.
        ControlHost.tile(view, HomeCenterControllerType.BRIGHTNESS).findViewById<View>(R.id.seek_bar)!!.let {
            val t = android.os.SystemClock.uptimeMillis()
            // Down one pixel above the bottom, up at y = 0 with no moves between: a drag from the
            // lowest point to the top, where the system brightness range of 0 to 255 tops out.
            it.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5f, it.height - 1f, 0))
            it.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5f, 0f, 0))
        }
        ControlHost.idle()
        assertEquals(255, Settings.System.getInt(ControlHost.context.contentResolver, Settings.System.SCREEN_BRIGHTNESS))

        // A long press on the brightness slider opens its panel at the current brightness.
        ControlHost.tile(view, HomeCenterControllerType.BRIGHTNESS).findViewById<View>(R.id.seek_bar).let {
            (it as com.elbelix.widget.wallpaper.centercontroller.views.SeekBarControlView).onSeekBarLongClickListener!!.onLongClick(it)
        }
        ControlHost.idle()
        val panel = view.brightnessDetailsView!!
        assertEquals(View.VISIBLE, panel.visibility)
        // The panel takes the home grid's place: panel visible, grid gone.
        assertEquals(View.GONE, view.binding.homeControllerView.visibility)

        // The Wi-Fi toggle of the network tile opens the Wi-Fi settings and closes the overlay.
        view.onBack()
        ControlHost.idle()
        ControlHost.tile(view, HomeCenterControllerType.NETWORK_GROUP).findViewById<View>(R.id.wifi)!!.performClick()
        // The settings screen is started from the application context, so the application's shadow
        // records it.
        val started = shadowOf(ControlHost.context as android.app.Application).nextStartedActivity
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.action)
        // Leaving for settings clears ControlApplier's view reference and removes the overlay
        // window.
        assertNull(ControlApplier.centerControllerView)
        assertTrue(ControlHost.windows(windowManager).none { it is CenterControllerView })
    }

    /** The host's sessions pass no transport controls on: this records what reaches the session. */
    @Implements(MediaController.TransportControls::class)
    class RecordingTransportControls {
        /**
         * Each shadowed method only records a name; no command reaches a player.
         */
        @Implementation protected fun play() { sent.add("play") }
        @Implementation protected fun pause() { sent.add("pause") }
        @Implementation protected fun skipToNext() { sent.add("next") }

        /**
         * Kept in the companion so the test can read it afterwards; it is not cleared, so its
         * order covers every command sent during the test.
         */
        companion object { val sent = ArrayList<String>() }
    }

    @Test
    @Config(shadows = [RecordingTransportControls::class])
    fun musicTileAndPanelShowThePlayingSessionAndTheirButtonsControlIt() {
        // The app may read media sessions, and a player plays a track.
        val context = ControlHost.context
        // Android hands out other apps' active media sessions only to an app with an enabled
        // notification listener, so this component is listed as enabled.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            ComponentName(context, NotificationServiceListener::class.java).flattenToString())
        // The MediaSession only supplies a token; title, artist and state are set on the
        // controller's shadow.
        val controller = MediaController(context, MediaSession(context, "player").sessionToken)
        shadowOf(controller).setPackageName("com.example.player")
        shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
            .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 200_000L).build())
        // Playing at 30 s into a 200 s track.
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 30_000L, 1f).build())
        // addController puts the controller in the session manager's active list, where the tile
        // finds the track.
        shadowOf(context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager).addController(controller)

        service = ControlHost.connect()
        val view = ControlHost.swipeDown()
        val tile = ControlHost.tile(view, HomeCenterControllerType.MUSIC)
        assertEquals("Song", tile.findViewById<TextView>(R.id.music_title)!!.text.toString())
        assertEquals("Band", tile.findViewById<TextView>(R.id.music_singer)!!.text.toString())
        // play_next sends "next", the first expected command.
        tile.findViewById<View>(R.id.play_next)!!.performClick()

        // A long press opens the music panel with the track; its play/pause pauses the player.
        tile.findViewById<View>(R.id.item_layout)!!.performLongClick()
        ControlHost.idle()
        val panel = view.musicDetailsView!!
        assertEquals("Song", panel.findViewById<TextView>(R.id.music_title)!!.text.toString())
        // The track is playing, so play/pause sends "pause", giving the order next then pause.
        panel.findViewById<View>(R.id.play_pause)!!.performClick()
        ControlHost.idle()
        assertEquals(listOf("next", "pause"), RecordingTransportControls.sent)
    }
}
