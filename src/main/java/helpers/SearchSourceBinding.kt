package helpers

import android.widget.Toast
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief

/**
 * Another version's storage callback of the control download screen (ControlDownloadJob): told
 * whether [brief]'s pack is in [folder]; once it is, the screen moves on to ControlActivity, else
 * the failure toast shows.
 */
class SearchSourceBinding(
    private val activity: ControlDownloadActivity,
    private val folder: String,
    private val brief: SourceBrief,
    private val name: String,
) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        activity.runOnUiThread {
            if (ready) activity.openControlActivity()
            else Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
