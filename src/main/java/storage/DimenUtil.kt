package storage

import android.content.Context
import java.io.File

object DimenUtil {
    /** The folder that a resource's package is unpacked into, named by its storage key. */
    @JvmStatic
    fun getStorageDir(context: Context, storageKey: String): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, storageKey)
}
