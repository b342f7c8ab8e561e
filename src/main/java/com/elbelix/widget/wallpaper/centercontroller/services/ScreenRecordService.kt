/*
 * Foreground service that starts screen recording through a MediaProjection. onCreate shows the
 * notification and builds a RecordProjectionCallback bound to this service. onStartCommand turns
 * the grant's code and data extras into a projection, sets ScreenRecorder.service, registers the
 * callback on the main looper, and one second later posts a DispatchTask with the projection and
 * the start-recording text. onDestroy cancels notifications, leaves the foreground state, and
 * unregisters and stops any projection.
 */
package com.elbelix.widget.wallpaper.centercontroller.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.async.DispatchTask
import recording.ScreenRecorder
import kotlin.Lazy
import app.notify.ForegroundNotifier
import app.projection.RecordProjectionCallback
import com.live.wallpaper.theme.background.launcher.free.R.string as StringRes
import app.util3.AppUtils
import kotlin.jvm.internal.Ref

class ScreenRecordService : Service() {

    private var resultCode = 0
    private var data: Intent? = null
    /**
     * Kept for onDestroy to unregister and stop; stays null when no valid grant arrived.
     */
    private var mediaProjection: MediaProjection? = null
    private lateinit var mediaProjectionCallback: RecordProjectionCallback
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
        // Built with this service; onStartCommand registers it only once a projection exists.
        mediaProjectionCallback = RecordProjectionCallback(this)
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
            // Unregistering first keeps this callback from receiving the stop() issued next.
            it.unregisterCallback(mediaProjectionCallback)
            mediaProjection?.stop()
            mediaProjection = null
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        foregroundNotifier.value.show()
        // A missing intent or extra gives -1. Without "data" (a start without the grant, or a
        // sticky restart) no projection is made, recording never starts and the service stops.
        resultCode = intent?.getIntExtra("code", -1) ?: -1
        data = (intent?.getParcelableExtra("data"))
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // stopSelf() does not end this method; the let block is simply skipped for null data.
        if (data == null) {
            stopSelf()
        }
        data?.let {
            // Null for a non-success result code, which leads to stopSelf().
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, it)
            val context = baseContext
            val projection: MediaProjection? = mediaProjection
            val callback: RecordProjectionCallback = mediaProjectionCallback
            if (projection == null) {
                stopSelf()
            } else {
                // ScreenRecorder.service is set only once a projection exists.
                ScreenRecorder.service = this
                val startRecording = Ref.ObjectRef<String>()
                startRecording.element = context.getString(StringRes.start_recording)
                projection.registerCallback(
                    callback,
                    Handler(Looper.getMainLooper())
                )
                // The task starts 1000 ms later on the main looper with this projection; if
                // onDestroy runs first, that projection is already stopped.
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        DispatchTask(
                            context,
                            projection,
                            startRecording,
                            22
                        ), 1000L
                    )
            }

        }

        return super.onStartCommand(intent, flags, startId)
    }

}
