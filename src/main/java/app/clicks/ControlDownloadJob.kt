/*
 * A suspending step that stops if the activity's folder check on the brief's storage key returns
 * true. Otherwise it marks loading as finished and passes the folder, the category and the
 * subtitle file to StorageSetupHelper, with a SearchSourceBinding as the callback.
 */
package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import helpers.SearchSourceBinding
import storage.StorageSetupHelper

class ControlDownloadJob(
    private val activity: ControlDownloadActivity,
    private val brief: SourceBrief,
    private val category: String,
    private val subtitle: String,
    private val displayName: String
) {
    suspend fun run() {
        // A null storage key becomes an empty string, and both the check and the setup receive
        // that string.
        val folderPath = brief.storageKey.orEmpty()
        if (activity.checkDownloadFolder(folderPath)) return

        activity.isLoadFinished = true
        val appContext = activity.applicationContext

        StorageSetupHelper.setup(
            appContext,
            folderPath,
            category,
            java.io.File(subtitle),
            SearchSourceBinding(activity, subtitle, brief, displayName)
        )
    }
}
