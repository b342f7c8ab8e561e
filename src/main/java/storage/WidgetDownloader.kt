package storage

import android.content.Context
import app.network.NetworkUtils
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.zip.ZipInputStream

/** Downloads a widget package and unpacks it into its folder (WidgetFiles.getWidgetDir). */
object WidgetDownloader {
    /**
     * Fetches [url] into [zipPath], then unpacks it into the folder of [brief]'s storage key and
     * deletes the archive. Returns false when the download or the archive fails.
     */
    @JvmStatic
    fun download(context: Context, brief: SourceBrief, url: String, zipPath: String): Boolean {
        val key = brief.storageKey ?: brief.key ?: return false
        val zip = File(zipPath)
        try {
            val client = NetworkUtils.okHttpClientLazy.value as OkHttpClient
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return false
                zip.parentFile?.mkdirs()
                zip.outputStream().use { body.byteStream().copyTo(it) }
            }
            val dir = WidgetFiles.getWidgetDir(context, key)
            dir.mkdirs()
            ZipInputStream(zip.inputStream()).use { input ->
                while (true) {
                    val entry = input.nextEntry ?: break
                    val target = File(dir, entry.name)
                    if (!target.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                    if (entry.isDirectory) target.mkdirs()
                    else { target.parentFile?.mkdirs(); target.outputStream().use { input.copyTo(it) } }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            zip.delete()
        }
    }
}
