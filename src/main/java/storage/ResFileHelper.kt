package storage

import android.content.Context
import java.io.File

/** Where live wallpapers are kept: each package unpacked in the folder of its storage key, its video in video.mp4. */
object ResFileHelper {
    /** The folder of the live wallpaper packages. */
    @JvmStatic
    fun liveDir(context: Context): File = File(context.filesDir, "live").also { it.mkdirs() }

    /** The unpacked package of the live wallpaper [key]. */
    @JvmStatic
    fun packageDir(context: Context, key: String): File = File(liveDir(context), key)

    /** The video of the live wallpaper [key]. */
    @JvmStatic
    fun getFile(context: Context, key: String): File = File(packageDir(context, key), "video.mp4")
}
