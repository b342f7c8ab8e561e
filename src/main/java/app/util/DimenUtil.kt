package app.util

import android.content.Context
import android.util.TypedValue
import java.io.File

object DimenUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** The unpacked theme [key]'s wallpaper number [index]; a file that doesn't exist when the theme has none. */
    @JvmStatic
    fun getWallpaperFile(context: Context, index: Int, key: String): File {
        val root = storage.DimenUtil.getStorageRoot(context)
        val dir = storage.DimenUtil.getCacheDirectory(root, key)
        return viewmodel.ThemeInstallViewModel.wallpaperFile(dir, index) ?: File(dir, "wallpaper$index.png")
    }
}
