// Stand-in for Fetch2's request helpers: a request from a stored download, and its namespace.
package downloads

import com.tonyodev.fetch2.database.DownloadInfo

object DownloadRequests {
    class Request(val url: String, val method: String)

    fun buildRequest(info: DownloadInfo, method: String) = Request(info.url, method)

    fun applyNamespace(slot: Any?, namespace: String): String = namespace
}

/** Fetch2's download listener, as app.compat.TaskRunner mode 2 tells it of removed downloads. */
interface DownloadListener {
    fun onRemoved(download: com.tonyodev.fetch2.Download)
}
