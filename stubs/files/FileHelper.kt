// Stand-in for an image picker library's file helper (utils.AppUtils.getFilePathFromUri): the
// name of a picked file and a new file of that name in the cache.
package files

import android.net.Uri
import java.io.File

object FileHelper {
    @JvmStatic
    fun getFileName(uri: Uri): String? = uri.lastPathSegment?.substringAfterLast('/')

    @JvmStatic
    fun createCacheFile(dir: File, fileName: String?): File? {
        val name = fileName?.takeIf { it.isNotEmpty() } ?: "picked_${System.currentTimeMillis()}"
        return File(dir, name).takeIf { dir.exists() || dir.mkdirs() }
    }
}
