package storage

import android.content.Context
import java.io.File

/** Where widget packages live: each unpacked in its storage key's folder, downloads under [widgetRoot]. */
object WidgetFiles {
    /** The download folder, resolved once by the first download. */
    @JvmField
    var widgetRoot: String = ""

    /** The app's folder [name] (and its sub-folder [child]), made if missing. */
    @JvmStatic
    fun getDirPath(context: Context, name: String, child: String?): String {
        val base = File(context.getExternalFilesDir(null) ?: context.filesDir, name)
        val dir = if (child.isNullOrEmpty()) base else File(base, child)
        dir.mkdirs()
        return dir.path
    }

    /** The folder of the widget package [key] (the same one the lists check for a downloaded resource). */
    @JvmStatic
    fun getWidgetDir(context: Context, key: String): File = DimenUtil.getStorageDir(context, key)

    /** The package's description: its type and an entry per size (model.WidgetItem as JSON). */
    @JvmStatic
    fun getConfigFile(context: Context, key: String): File = File(getWidgetDir(context, key), "config.json")
}
