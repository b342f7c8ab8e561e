/*
 * Follows screenshot and screen recording from their control center tiles to the files they write.
 * A tile tap starts OperateActivity, which asks for screen capture; grantAndStart answers with
 * ScreenHost's grant and builds the service the activity started, checking its class. Native
 * graphics mode lets the saved screenshot be decoded as a real bitmap and its size compared with
 * the screen. The last test starts both services without a grant and expects each to stop itself.
 */
package com.elbelix.widget.wallpaper.centercontroller

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.view.View
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType
import com.elbelix.widget.wallpaper.centercontroller.services.CenterControllerAccessibilityService
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenCaptureService
import com.elbelix.widget.wallpaper.centercontroller.services.ScreenRecordService
import com.live.wallpaper.theme.background.launcher.free.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaRecorder
import recording.ScreenRecorder
import ui.OperateActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenCaptureTest {
    /**
     * Kept so the shared teardown can destroy the service and clear ControlApplier even after a
     * failure.
     */
    private var service: CenterControllerAccessibilityService? = null

    @After
    fun tearDown() = ControlHost.release(service)

    /** The tile asks for the screen capture; the user allows it; the capture service starts with the grant. */
    private fun <T : android.app.Service> grantAndStart(type: Class<T>): T {
        // The tile started OperateActivity from the application context; nextStartedActivity takes
        // that intent off the application's shadow and the activity is built from it.
        val operate = Robolectric.buildActivity(OperateActivity::class.java, shadowOf(ControlHost.context as android.app.Application).nextStartedActivity).setup().get()
        val request = shadowOf(operate).nextStartedActivityForResult
        // The user's consent arrives as RESULT_OK with ScreenHost's grant data, delivered to the
        // request the activity made.
        shadowOf(operate).receiveResult(request.intent, Activity.RESULT_OK, ScreenHost.grant())
        val start = shadowOf(operate).nextStartedService
        // Checks that the activity started the service matching the tile that was tapped.
        assertEquals(type.name, start.component!!.className)
        // startCommand(0, 1) passes flags 0 and start id 1, with the started intent carrying the
        // grant.
        return Robolectric.buildService(type, start).create().startCommand(0, 1).get()
    }

    @Test
    fun screenshotTileWritesThePictureAndRecordTileRecordsAVideo() {
        service = ControlHost.connect()

        // Screenshot: the tile, the grant, then the frame the capture display shows becomes a picture of the screen's size.
        ControlHost.tile(ControlHost.swipeDown(), HomeCenterControllerType.SCREENSHOT).findViewById<View>(R.id.img)!!.performClick()
        grantAndStart(ScreenCaptureService::class.java)
        // Two seconds of looper time let the capture display hand over its frame and the picture
        // be written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val pictures = ControlHost.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!
        assertEquals(1, pictures.size)
        val picture = pictures[0].readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The picture's width and height have to equal the screen size that ColorIds reports.
        assertEquals(app.storage.ColorIds.screenWidth(), picture.width)
        assertEquals(app.storage.ColorIds.screenHeight(), picture.height)

        // Recording: the tile starts it into a video file, and stops it when tapped again.
        ControlHost.tile(ControlHost.swipeDown(), HomeCenterControllerType.RECORD).findViewById<View>(R.id.animation)!!.performClick()
        val recorder = grantAndStart(ScreenRecordService::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(ScreenRecordService.isRunning)
        // The shadow MediaRecorder in the recording state shows that start was called on it.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(ScreenRecorder.mediaRecorder!!).state)
        val video = ScreenRecorder.outputFile!!
        // The video file already exists and lies in a directory named after DIRECTORY_MOVIES.
        assertTrue(video.isFile && video.parentFile!!.name == Environment.DIRECTORY_MOVIES)
        // The overlay is pulled down again so the second tap reaches the record tile.
        ControlHost.tile(ControlHost.swipeDown(), HomeCenterControllerType.RECORD).findViewById<View>(R.id.animation)!!.performClick()
        // Stopping makes the service stop itself and drop the recorder reference.
        assertTrue(shadowOf(recorder).isStoppedBySelf)
        assertFalse(ScreenRecorder.mediaRecorder != null)
    }

    @Test
    fun captureAndRecordServicesStartedWithoutTheGrantStopThemselves() {
        // A sticky restart by the system brings no grant: nothing is captured, and the service goes with its notification.
        for (type in listOf(ScreenCaptureService::class.java, ScreenRecordService::class.java)) {
            // Built with no grant intent, as after a sticky restart; start id 1 as in
            // grantAndStart.
            val started = Robolectric.buildService(type).create().startCommand(0, 1).get()
            // type.name as the message names which service failed to stop.
            assertTrue(type.name, shadowOf(started).isStoppedBySelf)
        }
    }
}
