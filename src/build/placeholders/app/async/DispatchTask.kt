// Placeholder for src/main/java/app/async/DispatchTask.kt, built only while that file is left out
// (its other types run ad-SDK and media-player internals): the screen recording starts through
// type 22, as that file starts it.
package app.async

import android.content.Context
import android.media.projection.MediaProjection
import app.storage.ColorIds
import com.live.wallpaper.theme.background.launcher.free.R.string as Strings
import kotlin.jvm.internal.Ref
import recording.ScreenRecorder
import ui.OperateLauncher

class DispatchTask(val receiver: Any?, val payload: Any?, val extra: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            22 -> {
                val context = receiver as Context
                val projection = payload as MediaProjection
                val message = extra as Ref.ObjectRef<String?>
                try {
                    ScreenRecorder.prepare(context)
                    val width = ColorIds.screenWidth()
                    val height = ColorIds.screenHeight()
                    val recorder = ScreenRecorder.mediaRecorder
                    ScreenRecorder.virtualDisplay =
                        projection.createVirtualDisplay(
                            "ScreenCapture", width, height, context.resources.displayMetrics.densityDpi, 16,
                            recorder?.surface, null, null,
                        )
                    ScreenRecorder.mediaRecorder?.start()
                } catch (exception: Exception) {
                    val string = context.getString(Strings.unknown_mistake)
                    message.element = string
                    ScreenRecorder.service?.stopSelf()
                    ScreenRecorder.service = null
                } finally {
                    OperateLauncher.launch(context, 0, message.element)
                }
            }
        }
    }
}
