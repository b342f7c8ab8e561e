package files

import android.content.Context
import com.elbelix.widget.wallpaper.centercontroller.models.TeldeRioUserConfig
import com.google.gson.Gson
import java.io.File

/** The saved DIY control centers: a folder each (its key) with config.json and preview.jpg. */
object ControlFiles {
    @JvmStatic
    fun getRoot(context: Context): File = File(context.filesDir, "diy_control")

    @JvmStatic
    fun getControlDir(context: Context, key: String): File = File(getRoot(context), key)

    /** The design saved under [key], or null. */
    @JvmStatic
    fun loadConfig(context: Context, key: String): TeldeRioUserConfig? {
        val file = File(getControlDir(context, key), "config.json")
        if (!file.isFile) return null
        return runCatching { Gson().fromJson(file.readText(), TeldeRioUserConfig::class.java) }.getOrNull()
    }
}
