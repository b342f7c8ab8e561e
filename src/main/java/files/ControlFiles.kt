package files

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.storage.ControlApplier
import com.elbelix.widget.wallpaper.centercontroller.models.TeldeRioUserConfig
import com.google.gson.Gson
import java.io.File

/**
 * The saved DIY control centers: a folder each (its key, "diy_<time>") with config.json (the
 * design), preview.jpg (how it looks) and its background picture, when it has one of its own.
 */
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

    /** The saved designs, newest first. */
    @JvmStatic
    fun listKeys(context: Context): List<String> =
        getRoot(context).listFiles { f -> File(f, "config.json").isFile }.orEmpty().sortedByDescending { it.lastModified() }.map { it.name }

    /** What [view] shows, or null when it has no size yet. */
    @JvmStatic
    fun captureView(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }

    /**
     * Saves the design [config] with its [preview] under [key] (a new key when blank) and answers
     * the key, or "" when it could not be written. A picked or blurred background is copied in.
     */
    @JvmStatic
    fun saveTeldeRio(context: Context, key: String, preview: Bitmap?, config: TeldeRioUserConfig?): String {
        val savedKey = key.ifBlank { ControlApplier.DIY_PREFIX + System.currentTimeMillis() }
        return try {
            val dir = getControlDir(context, savedKey)
            dir.mkdirs()
            preview?.let { bitmap -> File(dir, "preview.jpg").outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            val design = config ?: TeldeRioUserConfig()
            val background: Any? = when (val picture = design.backgroundImage) {
                is Bitmap -> File(dir, "background.png").also { f -> f.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
                is String -> copyPicture(context, picture, File(dir, "background.jpg"))
                else -> picture
            }
            File(dir, "config.json").writeText(Gson().toJson(design.copy(backgroundImage = background)))
            savedKey
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** The picture at [uri] (a content or file URI, or a path) copied to [target]; its path. */
    private fun copyPicture(context: Context, uri: String, target: File): String {
        if (uri.startsWith(context.filesDir.path) || uri.startsWith("file://" + context.filesDir.path)) return uri
        val input = if (uri.startsWith("/")) File(uri).inputStream() else context.contentResolver.openInputStream(Uri.parse(uri))
        input?.use { stream -> target.outputStream().use { stream.copyTo(it) } } ?: return uri
        return target.path
    }
}
