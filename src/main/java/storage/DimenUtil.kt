package storage

import android.content.Context
import java.io.File

object DimenUtil {
    /** The folder that a resource's package is unpacked into, named by its storage key. */
    @JvmStatic
    fun getStorageDir(context: Context, storageKey: String): File =
        getCacheDirectory(getStorageRoot(context), storageKey)

    /** The icon file [name] of the DIY icon pack kept under [folder] (its icons/ folder). */
    @JvmStatic
    fun iconFile(context: Context, folder: String?, name: String?): File =
        File(getStorageDir(context, folder.orEmpty()), "icons/" + name.orEmpty())

    /** The file [name] at the top of the resource [storageKey]'s folder. */
    @JvmStatic
    fun path(context: Context, storageKey: String, name: String): File = File(getStorageDir(context, storageKey), name)

    /** The folder that holds every unpacked package. */
    @JvmStatic
    fun getStorageRoot(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir

    /** The package folder of [key] under [root]. */
    @JvmStatic
    fun getCacheDirectory(root: File, key: String): File = File(root, key)

    /** A resource's package folder, as the install screens name it. */
    @JvmStatic
    fun getResourceDir(context: Context, storageKey: String): File = getStorageDir(context, storageKey)

    /** The folder of the downloaded control centers' packages (each "<key>~..." beside the others). */
    @JvmStatic
    fun controlDir(context: Context): String = getStorageRoot(context).path

    /** Whether [storageDir] is there and is the folder of the pack [name] among the packages in [expansionDir]. */
    @JvmStatic
    fun matchesStorage(storageDir: String, expansionDir: String, name: String): Boolean =
        File(storageDir).isDirectory && File(storageDir).absoluteFile == File(expansionDir, name).absoluteFile

    /** Deletes [file] with all it holds. */
    @JvmStatic
    fun deleteFile(file: File): Boolean = file.deleteRecursively()

    /** The folder that the package of [key] is downloaded into ("<key>" or "<key>~..."; there once it is downloaded). */
    @JvmStatic
    fun getDownloadDir(context: Context, key: String): File =
        getStorageRoot(context).listFiles()?.firstOrNull { it.name.substringBefore("~") == key } ?: getStorageDir(context, key)

    /** The live wallpaper video of the theme [storageKey], where the wallpaper service plays it once installed. */
    @JvmStatic
    fun getThemeFile(context: Context, storageKey: String): File = ResFileHelper.getFile(context, storageKey)
}
