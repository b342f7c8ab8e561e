package app.binding

import android.content.Context
import app.telderio.ProgressListener
import app.storage.ControlApplier
import com.elbelix.widget.wallpaper.centercontroller.views.BrightnessDetailsControllerView
import utils.CenterControllerUtils

/**
 * The brightness panel's slider ([kind] 23): the screen brightness follows it (0..255). Without
 * the settings permission its screen opens over the closed control center.
 */
class ContentBinding(private val kind: Int, private val context: Context, private val panel: BrightnessDetailsControllerView) :
    ProgressListener {
    override fun onProgress(progress: Int) {
        if (!CenterControllerUtils.hasWriteSettings(context)) {
            ControlApplier.applyChanges()
            CenterControllerUtils.requestWriteSettings(context)
            return
        }
        CenterControllerUtils.setBrightness(context.contentResolver, progress)
        panel.refreshState()
    }
}
