package ua

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.lifecycleScope
import app.network.NetworkUtils
import ads.revenue.EventReporter
import com.google.gson.JsonObject
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.AIActivity
import com.live.wallpaper.theme.background.launcher.free.activity.WallpaperActivity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import repository.AIImageRepository
import storage.WallpaperFiles
import java.io.File
import java.io.IOException

/**
 * The AI screen's work with the content server: the picture job is created (v1/image/create)
 * from the prompt, the chosen tags and the style, then polled (v1/image/get) until its picture is
 * made; the picture is then downloaded and opened on the wallpaper screen.
 */
class AiViewModel(application: Application) : AndroidViewModel(application) {
    private val client by lazy { OkHttpClient() }

    init {
        // A new AI screen shows only the picture its own job makes, never one left from before.
        AIImageRepository.getInstance().imageUrl.value = null
    }

    /** Sends the screen's prompt as a new picture job; on success the screen waits for its result. */
    suspend fun sendSubmitTask(activity: AIActivity) {
        val info = activity.userInfo
        val prompt = (listOf(activity.binding.etPrompt.text.toString().trim()) + activity.selectedTags.values)
            .filter { it.isNotBlank() }.joinToString(", ")
        val body = JsonObject().apply {
            addProperty("uuid", info.userId)
            addProperty("prompt", prompt)
            addProperty("style", activity.selectedStyle)
        }
        activity.binding.loading.visibility = View.VISIBLE
        val job = withContext(Dispatchers.IO) {
            runCatching { NetworkUtils.apiService.createImage(NetworkUtils.createJsonBody(body.toString())) }.getOrNull()
        }?.data
        activity.binding.loading.visibility = View.GONE
        val key = job?.resourceKey
        if (key.isNullOrEmpty()) {
            Toast.makeText(activity, R.string.ai_create_failed, Toast.LENGTH_SHORT).show()
            return
        }
        AIImageRepository.getInstance().imageUrl.value = null
        info.resKey = key
        info.prompt = prompt
        info.todayCount = info.todayCount + 1
        info.eachAIRecordAD = 0
        info.getImageRecord = 0
        info.lastGetImageTime = System.currentTimeMillis()
        activity.saveUserInfo(false)
        EventReporter.logEventName("A_AI_Create_Success")
        activity.createState = 1
        activity.setupUi()
    }

    /** Polls the job once: a made picture goes to AIImageRepository, otherwise the next poll is planned. */
    suspend fun fetchImageResult(activity: AIActivity) {
        val info = activity.userInfo
        info.getImageRecord = info.getImageRecord + 1
        info.lastGetImageTime = System.currentTimeMillis()
        activity.saveUserInfo(false)
        val result = withContext(Dispatchers.IO) {
            runCatching { NetworkUtils.apiService.getImageResult(info.userId, info.resKey) }.getOrNull()
        }?.data
        val url = result?.imageList?.firstOrNull()
        if (result?.status == STATUS_DONE && !url.isNullOrBlank()) {
            AIImageRepository.getInstance().imageUrl.value = url
        } else if (!activity.isFinishing && !activity.isDestroyed) {
            activity.scheduleNextFetch()
        }
    }

    /**
     * Downloads the made picture into the AI pictures' folder and opens it on the wallpaper
     * screen, where it may be set or saved without another unlock.
     */
    fun downloadImage(activity: AIActivity, url: String) {
        val info = activity.userInfo
        val key = info.resKey.ifEmpty { url.substringAfterLast('/').substringBefore('.') }
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val saved = runCatching {
                val bitmap = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    BitmapFactory.decodeStream(response.body!!.byteStream()) ?: throw IOException("not a picture")
                }
                File(WallpaperFiles.aiWallpaperDir(activity) + key + ".jpg").outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
                }
            }.isSuccess
            withContext(Dispatchers.Main) {
                if (!saved) {
                    Toast.makeText(activity, R.string.wallpaper_download_failed, Toast.LENGTH_SHORT).show()
                    return@withContext
                }
                val brief = SourceBrief(key = key, name = info.prompt, storageKey = key, preview = url, thumb = url)
                activity.startActivity(
                    Intent(activity, WallpaperActivity::class.java)
                        .putExtra("EXTRA_WALLPAPER", brief)
                        .putExtra("EXTRA_AI", true)
                        .putExtra("EXTRA_CAN_USE", true)
                )
                EventReporter.logEventName("A_AI_Pic_Install_onClick")
            }
        }
    }

    companion object {
        /** v1/image/get: the job's picture is made. */
        const val STATUS_DONE = 1
    }
}
