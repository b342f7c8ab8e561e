package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import storage.DimenUtil
import viewmodel.ThemeInstallViewModel

/** The pictures of an unpacked theme. */
object Preview {
    /** The [index]th wallpaper of the theme [key] (the folder named by its storage key), or null. */
    @JvmStatic
    fun loadWallpaper(context: Context, key: String, index: Int): Bitmap? {
        val root = DimenUtil.getStorageRoot(context)
        val dir = DimenUtil.getCacheDirectory(root, key).takeIf { it.isDirectory }
            ?: root.listFiles()?.firstOrNull { it.isDirectory && it.name.substringBefore("~") == key }
            ?: return null
        val file = ThemeInstallViewModel.wallpaperFile(dir, index) ?: return null
        return BitmapFactory.decodeFile(file.path)
    }
}
