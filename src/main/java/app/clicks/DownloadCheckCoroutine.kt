package app.clicks

import app.storage.DownloadStorage
import storage.DimenUtil
import download.DownloadTracker
import com.live.wallpaper.theme.background.launcher.free.activity.ControlDownloadActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both the zip and the extracted folder must exist to reuse a download; otherwise loading
 * continues.
 */
internal suspend fun ControlDownloadActivity.downloadCheckCoroutine(
    sourceBrief: SourceBrief,
    zipName: String,
    folder: String,
    zipPath: String
) {

    // The zip is looked up by name under this activity's storage path and the given zip path.
    val isZipExist = DownloadStorage.isZipExist(
        zipName,
        DimenUtil.controlDir(this),
        zipPath
    )

    if (isZipExist) {

        // The folder check is keyed by storageKey, not by the folder argument.
        val isFolderExist = checkDownloadFolder(sourceBrief.storageKey.orEmpty())
        if (isFolderExist) {
            // The tracker entry for the folder is dropped only once both zip and folder are
            // present; the check has already moved on to ControlActivity.
            DownloadTracker.removeData(folder)
            // This return keeps the reuse path from opening ControlActivity a second time.
            return
        }
    }
    withContext(Dispatchers.Main) {
        // ControlActivity downloads the package.
        openControlActivity()
    }

}
