/*
 * Foreground service that takes a screen capture through a MediaProjection. onCreate shows the
 * notification and builds the callback. onStartCommand turns the grant's code and data extras into
 * a projection, registers that callback, mirrors the screen into an RGBA ImageReader sized from
 * ColorIds, and posts a ScreenshotRunnable to the main looper. onDestroy cancels notifications,
 * leaves the foreground state, and unregisters and stops any projection.
 */
package com.elbelix.widget.wallpaper.centercontroller.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import kotlin.Lazy
import app.notify.ForegroundNotifier
import app.notify.ScreenshotRunnable
import app.projection.ProjectionCallback
import app.storage.ColorIds
import com.live.wallpaper.theme.background.launcher.free.R.string as StringRes
import app.util3.AppUtils
import kotlin.jvm.internal.Ref

class ScreenCaptureService : Service() {

    private var resultCode = 0
    private var data: Intent? = null
    /**
     * Kept so onDestroy can unregister the callback and stop the capture; null without a grant or
     * after teardown.
     */
    private var mediaProjection: MediaProjection? = null
    private lateinit var mediaProjectionCallback: ProjectionCallback
    private val foregroundNotifier: Lazy<ForegroundNotifier> =
        AppUtils.newLazy { ForegroundNotifier(this) }

    companion object {
        /**
         * Process-wide flag: true from onCreate until onDestroy.
         */
        var isRunning = false
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        foregroundNotifier.value.show()
        mediaProjectionCallback = ProjectionCallback()
    }

    override fun onDestroy() {
        isRunning = false
        val foregroundNotifier = foregroundNotifier.value
        val notificationManager = foregroundNotifier.getNotificationManager()
        if (notificationManager != null) {
            notificationManager.cancelAll()
        }
        foregroundNotifier.getService().stopForeground(true)
        mediaProjection?.let {
            // Unregistering before stop() keeps this callback from receiving the stop it causes.
            it.unregisterCallback(mediaProjectionCallback)
            mediaProjection?.stop()
            mediaProjection = null
        }
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        foregroundNotifier.value.show()
        // A missing intent or extra gives -1. Without "data" (a start without the grant, or a
        // sticky restart) no projection is made, nothing is captured and the service stops.
        resultCode = intent?.getIntExtra("code", -1) ?: -1
        data = (intent?.getParcelableExtra("data"))
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // stopSelf() does not return early; execution goes on, and the let block below is skipped
        // because data is null.
        if (data == null) {
            stopSelf()
        }
        data?.let {
            // Returns null when the result code is not a success, such as a refused grant; that
            // leads to stopSelf() below.
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, it)
            val context = baseContext
            val projection: MediaProjection? = mediaProjection
            val callback: ProjectionCallback = mediaProjectionCallback
            if (projection == null) {
                stopSelf()
            } else {
                // Holds one frame at 4 bytes per pixel: a 1080x2400 screen needs 10,368,000 bytes.
                val imageReader = ImageReader.newInstance(
                    ColorIds.screenWidth(),
                    ColorIds.screenHeight(),
                    PixelFormat.RGBA_8888, 1
                )
                // Registered before the virtual display is created, an order recent platform
                // versions require; a null handler delivers callbacks on the calling thread's
                // looper.
                projection.registerCallback(callback, null)
                val virtualDisplay: VirtualDisplay? =
                    projection.createVirtualDisplay(
                        "ScreenCapture",
                        ColorIds.screenWidth(),
                        ColorIds.screenHeight(),
                        resources.displayMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        imageReader.getSurface(),
                        null,
                        null
                    )
                // Shared state handed to the delayed capture task
                val resultRef = Ref.ObjectRef<Any?>()
                val messageRef = Ref.ObjectRef<String>()
                messageRef.element = context.getString(StringRes.screenshot_completed)
                // Capture is deferred 1000 ms on the main looper; the runnable gets the reader,
                // the virtual display and this service, and this method closes none of them.
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        ScreenshotRunnable(
                            resultRef,
                            imageReader,
                            context,
                            messageRef,
                            this,
                            virtualDisplay
                        ), 1000L
                    )
            }
        }


        // The Service default return is START_STICKY, so a killed service can be restarted with a
        // null intent.
        return super.onStartCommand(intent, flags, startId)
    }
}
