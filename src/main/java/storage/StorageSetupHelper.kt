package storage

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * The app's download manager: fetches a resource's package (a zip) over HTTP and unpacks it into
 * the folder named by its key. The folder is only moved into place once complete, so a folder
 * that exists is a whole cached copy and a second visit skips the download.
 */
object StorageSetupHelper {
    @Volatile
    private var appContext: Context? = null
    private val client by lazy { OkHttpClient() }

    /** Ready for downloads started from [context]'s screens. */
    @JvmStatic
    fun setup(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Ready for the pack [name] of the resource [key] under [targetDir] (another version's control
     * tab asks so): packages arrive whole through [download], so [callback] is told whether the
     * pack's folder is there.
     */
    @JvmStatic
    fun setup(context: Context, @Suppress("UNUSED_PARAMETER") key: String, name: String, targetDir: File, callback: (Boolean) -> Unit) {
        setup(context)
        callback(DimenUtil.getCacheDirectory(targetDir, name).isDirectory)
    }

    @JvmStatic
    fun init(context: Context) = setup(context)

    @JvmStatic
    fun prepare(context: Context) = setup(context)

    /**
     * Downloads [url] and unpacks it into [targetDir], reporting 0..100 to [progress] as the bytes
     * arrive. An existing [targetDir] is returned as it is. Throws IOException on a failed request.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun download(key: String, url: String, targetDir: File, progress: ((Int) -> Unit)?): File {
        if (targetDir.isDirectory) return targetDir.also { download.DownloadedStore.downloadedKeys.add(key) }
        val call = client.newCall(Request.Builder().url(url).build())
        val partial = File(targetDir.parentFile, targetDir.name + ".part")
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("empty response from $url")
                val total = body.contentLength()
                val zipFile = File(targetDir.parentFile, targetDir.name + ".zip")
                zipFile.parentFile?.mkdirs()
                var read = 0L
                body.byteStream().use { input ->
                    zipFile.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            if (total > 0) progress?.invoke((read * 100 / total).toInt())
                        }
                    }
                }
                partial.deleteRecursively()
                unzip(zipFile, partial)
                zipFile.delete()
                if (!partial.renameTo(targetDir)) throw IOException("cannot move $partial to $targetDir")
                progress?.invoke(100)
                download.DownloadedStore.downloadedKeys.add(key)
                return targetDir
            }
        } finally {
            partial.deleteRecursively()
        }
    }

    private fun unzip(zipFile: File, into: File) {
        into.mkdirs()
        ZipInputStream(zipFile.inputStream()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(into, entry.name)
                val base = into.canonicalPath
                if (out.canonicalPath != base && !out.canonicalPath.startsWith(base + File.separator)) {
                    throw IOException("entry ${entry.name} lies outside $into")
                }
                if (entry.isDirectory) out.mkdirs() else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }

    /** The screen that set this up is gone; downloads in flight finish for the screens after it. */
    @JvmStatic
    fun release() {
        appContext = null
    }

    @JvmStatic
    fun clear() = release()

    @JvmStatic
    fun reset() = release()
}
