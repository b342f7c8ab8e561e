package storage

import android.content.Context
import java.io.File

/**
 * Where still wallpapers are kept: each downloaded package unpacked in the folder of its key under
 * [wallpaperDir] (the picture is its wallpaper.png), and the AI pictures as <key>.jpg.
 */
object WallpaperFiles {
    @JvmField
    var wallpaperDir: String = ""

    /** The folder [name] in the app's files (made if missing), optionally [sub] inside it. */
    @JvmStatic
    fun resolveDir(context: Context, name: String, sub: String?): String {
        val dir = File(File(context.filesDir, name), sub.orEmpty())
        dir.mkdirs()
        return dir.absolutePath
    }

    /** The unpacked package of the wallpaper [key]. */
    @JvmStatic
    fun packageDir(context: Context, key: String): File {
        if (wallpaperDir.isEmpty()) wallpaperDir = resolveDir(context, "wallpaper", null)
        return File(wallpaperDir, key)
    }

    /** The picture of the wallpaper [key]. */
    @JvmStatic
    fun wallpaperFile(context: Context, key: String): File = File(packageDir(context, key), "wallpaper.png")

    /** The folder of the AI pictures, with a trailing separator. */
    @JvmStatic
    fun aiWallpaperDir(context: Context): String = resolveDir(context, "ai_wallpaper", null) + File.separator
}
