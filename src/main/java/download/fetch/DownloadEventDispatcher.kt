/*
 * Turns download engine events into status changes on a DownloadInfo, saves them through the
 * repository, and forwards them to the FetchListener. Every handler returns at once after stopped
 * becomes true, so neither storage nor the listener sees later events. onError decides between
 * requeueing and failing, using the error stored on the download itself.
 */
package download.fetch

import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlock
import download.listener.FetchListener
import download.model.DownloadError
import download.model.DownloadStatus
import download.util.DownloadPriority

class DownloadEventDispatcher(
    val repository: DownloadRepository,
    val listener: FetchListener,
    val retryLimit: Int
) {
    /**
     * Volatile, so a stop set on one thread is seen by handlers running on other threads.
     */
    @Volatile
    var stopped = false

    fun onStarted(
        download: DownloadInfo,
        info: List<DownloadBlock>,
        count: Int
    ) {
        if (stopped) return
        download.K(DownloadStatus.DOWNLOADING)
        repository.removeDownload(download)
        listener.onStarted(download, info, count)
    }

    fun onCompleted(download: DownloadInfo) {
        if (stopped) return
        download.K(DownloadStatus.COMPLETED)
        repository.removeDownload(download)
        listener.onCompleted(download)
    }

    fun onProgress(
        download: DownloadInfo,
        downloaded: Long,
        total: Long
    ) {
        if (stopped) return
        listener.onProgress(download, downloaded, total)
    }

    fun onBlockUpdated(
        download: DownloadInfo,
        block: DownloadBlock,
        count: Int
    ) {
        if (stopped) return
        listener.onDownloadBlockUpdated(download, block, count)
    }

    fun onError(
        download: DownloadInfo,
        error: DownloadError?,
        throwable: Exception?
    ) {
        if (stopped) return

        // A retryLimit of -1 means each download's own s is used as its limit. Example: with a
        // limit of 3 and t at 2, t becomes 3 and the download is requeued. The next error with t
        // at 3 marks it FAILED.
        val limit = if (retryLimit == -1) download.s else retryLimit
        when {
            // Loss of network is checked first and requeues without touching t, so network errors
            // never use up retries.
            download.k == DownloadError.NO_NETWORK_CONNECTION -> {
                download.K(DownloadStatus.QUEUED)
                download.C(DownloadPriority.NORMAL)
                repository.removeDownload(download)
                listener.onQueued(download, true)
            }
            download.t < limit -> {
                download.t += 1
                download.K(DownloadStatus.QUEUED)
                download.C(DownloadPriority.NORMAL)
                repository.removeDownload(download)
                listener.onQueued(download, true)
            }
            else -> {
                download.K(DownloadStatus.FAILED)
                repository.removeDownload(download)
                listener.onError(download, error, throwable)
            }
        }
    }

    fun onResumed(download: DownloadInfo) {
        if (stopped) return
        download.K(DownloadStatus.DOWNLOADING)
        val storage = repository.storage
        // The status is written to the database while holding storage.lock, instead of going
        // through the repository.
        synchronized(storage.lock) {
            storage.database.updateStatus(download)
        }
    }
}
