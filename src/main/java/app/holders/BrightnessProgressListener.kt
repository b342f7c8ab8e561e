package app.holders

import app.telderio.ProgressListener
import app.ui.base.GridControllerAdapter
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType

/** The grid's brightness slider sets the screen brightness; [kind] names the slider. */
class BrightnessProgressListener(private val adapter: GridControllerAdapter, private val kind: Int) : ProgressListener {
    override fun onProgress(progress: Int) = adapter.home.applyLevel(HomeCenterControllerType.BRIGHTNESS, progress)
}
