package recording

import android.app.Service
import android.content.Context
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.os.Environment
import app.storage.ColorIds
import java.io.File
import java.io.FileOutputStream

/** The screen recording in progress: its recorder, the display it records and its video file. */
object ScreenRecorder {
    @JvmStatic
    var mediaRecorder: MediaRecorder? = null

    @JvmStatic
    var virtualDisplay: VirtualDisplay? = null

    /** The recording service, stopped with the recording. */
    @JvmStatic
    var service: Service? = null

    @JvmStatic
    var outputFile: File? = null
    private var output: FileOutputStream? = null

    /** Sets up an H.264 recorder of the whole screen into a new file of the app's Movies folder. */
    @JvmStatic
    fun prepare(context: Context) {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: File(context.filesDir, "Movies")
        dir.mkdirs()
        val file = File(dir, "record_${System.currentTimeMillis()}.mp4")
        val stream = FileOutputStream(file)
        @Suppress("DEPRECATION")
        val recorder = MediaRecorder()
        try {
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            recorder.setVideoSize(ColorIds.screenWidth(), ColorIds.screenHeight())
            recorder.setVideoFrameRate(30)
            recorder.setVideoEncodingBitRate(6_000_000)
            recorder.setOutputFile(stream.fd)
            recorder.prepare()
        } catch (e: Exception) {
            recorder.release()
            stream.close()
            file.delete()
            throw e
        }
        mediaRecorder = recorder
        output = stream
        outputFile = file
    }

    /** Ends the recording, if one runs, and closes its file. */
    @JvmStatic
    fun release() {
        mediaRecorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                e.printStackTrace()
                outputFile?.delete()
                outputFile = null
            }
            it.reset()
            it.release()
        }
        mediaRecorder = null
        virtualDisplay?.release()
        virtualDisplay = null
        output?.close()
        output = null
    }
}
