package app.volume

import app.telderio.ProgressListener
import app.ui.base.GridControllerAdapter
import com.elbelix.widget.wallpaper.centercontroller.models.HomeCenterControllerType

/** The grid's volume slider sets the music volume. */
class VolumeProgressListener(private val adapter: GridControllerAdapter) : ProgressListener {
    override fun onProgress(progress: Int) = adapter.home.applyLevel(HomeCenterControllerType.VOLUME, progress)
}
