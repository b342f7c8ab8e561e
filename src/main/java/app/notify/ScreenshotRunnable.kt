/*
 * Runs once when a frame is ready. It copies the newest image from the ImageReader into a bitmap,
 * saves it as a timestamped PNG and records its path in resultRef, or sets messageRef to the
 * failure text. Whatever the outcome, the finally block releases the display and reader, stops the
 * service and passes messageRef to OperateLauncher.
 */
package app.notify

import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.MediaScannerConnection
import android.os.Environment
import com.live.wallpaper.theme.background.launcher.free.R
import kotlin.jvm.internal.Ref
import ui.OperateLauncher
import java.io.File

/**
 * Takes the frame that the capture display shows, writes it as a PNG into the app's Pictures
 * folder (its path into [resultRef]), ends the capture and shows [messageRef] (or a failure).
 */
class ScreenshotRunnable(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val imageReader: ImageReader,
    private val context: Context,
    private val messageRef: Ref.ObjectRef<String>,
    private val service: Service,
    private val virtualDisplay: VirtualDisplay?,
) : Runnable {
    override fun run() {
        try {
            val image = imageReader.acquireLatestImage()
            if (image == null) {
                messageRef.element = context.getString(R.string.screenshot_failed)
            } else {
                val plane = image.planes[0]
                // Rows may be padded, so the bitmap is made rowStride/pixelStride wide to match
                // the buffer. For example, a 1080-pixel width with 4-byte pixels and a 4352-byte
                // stride gives 1088.
                val rowPixels = plane.rowStride / plane.pixelStride
                val full = Bitmap.createBitmap(rowPixels, image.height, Bitmap.Config.ARGB_8888)
                full.copyPixelsFromBuffer(plane.buffer)
                // Crops the padding columns back to the image's real width.
                val bitmap = Bitmap.createBitmap(full, 0, 0, image.width, image.height)
                image.close()
                // Falls back to internal storage when external storage is unavailable.
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "Pictures")
                dir.mkdirs()
                val file = File(dir, "screenshot_${System.currentTimeMillis()}.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                resultRef.element = file.path
                MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            messageRef.element = context.getString(R.string.screenshot_failed)
        } finally {
            virtualDisplay?.release()
            imageReader.close()
            service.stopSelf()
            OperateLauncher.launch(context, 0, messageRef.element)
        }
    }
}
