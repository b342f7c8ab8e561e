package helpers

import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * Another version's download listener of the control download screen (ControlDownloadJob): the
 * progress in percent; once [brief]'s package is in [folder], the screen moves on to ControlActivity.
 */
class SearchSourceBinding(
    private val activity: ControlDownloadActivity,
    private val folder: String,
    private val brief: SourceBrief,
    private val name: String,
) : (Int) -> Unit {
    override fun invoke(percent: Int) {
        if (percent == 100) activity.runOnUiThread { activity.openControlActivity() }
    }
}
