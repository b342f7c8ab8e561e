package recording

import android.content.Context
import android.media.MediaScannerConnection
import com.live.wallpaper.theme.background.launcher.free.R
import ui.OperateLauncher

object ScreenRecordHelper {
    /** Ends the recording, stops its service and tells the user where the video went. */
    @JvmStatic
    fun stopScreenRecord(context: Context) {
        ScreenRecorder.release()
        ScreenRecorder.service?.stopSelf()
        ScreenRecorder.service = null
        ScreenRecorder.outputFile?.let { file ->
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            OperateLauncher.launch(context, 0, context.getString(R.string.recording_saved))
        }
    }
}
