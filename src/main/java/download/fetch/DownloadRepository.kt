/*
 * Wraps DownloadStorage. replaceDownload loads a group's list and swaps in the download whose a
 * matches, stopping at the first match. If nothing matches, the list is returned unchanged.
 * removeDownload writes the download through storage.update.
 */
package download.fetch

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.database.DownloadInfo
import download.storage.DownloadStorage

class DownloadRepository(val storage: DownloadStorage) {
    fun replaceDownload(index: Int, download: Download): ArrayList<Download> {
        return (storage.getByGroup(index) as ArrayList<Download>).apply {
            var targetIdx = -1
            for ((i, item) in this.withIndex()) {
                // Both sides must be DownloadInfo instances, or the casts throw.
                if ((item as DownloadInfo).a == (download as DownloadInfo).a) {
                    targetIdx = i
                    break
                }
            }
            if (targetIdx != -1) this[targetIdx] = download
        }
    }

    fun removeDownload(download: DownloadInfo) {
        storage.update(download)
    }
}
