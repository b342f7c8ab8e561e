package app.storage

import java.io.File

/** Where another version of the control download screen looks for a package's zip. */
object DownloadStorage {
    /** Whether the zip [name] is a file in the folder [dir] under [root]. */
    @JvmStatic
    fun isZipExist(name: String, root: String, dir: String): Boolean = File(File(root, dir), name).isFile
}
