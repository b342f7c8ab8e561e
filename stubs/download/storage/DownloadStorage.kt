// Stand-in for Fetch2's download database that download.fetch.DownloadRepository reads and writes
// (the downloads of a group, an update); nothing in the app builds that repository.
package download.storage

import com.tonyodev.fetch2.database.DownloadInfo

class DownloadStorage {
    fun getByGroup(group: Int): List<Any> = ArrayList()

    fun update(download: DownloadInfo) {}
}
