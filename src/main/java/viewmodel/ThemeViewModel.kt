package viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.user.AppUtils
import app.weather.DetailLauncher
import com.google.gson.Gson
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.TimeMode
import com.live.wallpaper.theme.background.launcher.free.model.WidgetDetailItem
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import storage.DiyStorageManager
import storage.WidgetFiles
import java.io.File

/** The DIY photo widget's storage: its pictures read back, and the widget saved in My widgets. */
class ThemeViewModel(application: Application) : AndroidViewModel(application) {

    /** The pictures of the widget [key] of [size]: its saved row's, else its draft's. */
    suspend fun loadDiyImages(key: String, size: Int): List<String> {
        val saved = AppUtils.getDatabase().widgetDao().getWidget(key, 0, size)?.picList.orEmpty()
        return saved.ifEmpty { DiyStorageManager.loadDraft(DiyStorageManager.buildKey(getApplication(), key)) }
    }

    /**
     * Copies [pictures] (content or file addresses) into the widget's folder and saves the photo
     * widget [key] of [size] in My widgets (myWidget); returns its row.
     */
    suspend fun saveDiyWidget(key: String, size: Int, pictures: List<String>, timeMode: TimeMode): MyWidgetEntity {
        val context = getApplication<Application>()
        val dir = WidgetFiles.getWidgetDir(context, key).apply { mkdirs() }
        val stamp = System.currentTimeMillis()
        val files = pictures.mapIndexed { index, picture ->
            val source = if (picture.startsWith("/")) Uri.fromFile(File(picture)) else Uri.parse(picture)
            if (source.scheme == "file" && File(source.path!!).parentFile == dir) return@mapIndexed source.path!!
            val target = File(dir, "diy_${stamp}_$index.jpg")
            context.contentResolver.openInputStream(source)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
            target.path
        }
        val widget = MyWidgetEntity(key, 0, size, DetailLauncher.TYPE_PHOTO, picList = files)
        // Its description (config.json) keeps the time option, which DetailLauncher draws.
        val detail = WidgetDetailItem(key, DetailLauncher.TYPE_PHOTO, size, picList = files, timeMode = timeMode)
        WidgetFiles.getConfigFile(context, key).writeText(Gson().toJson(WidgetItem(key, DetailLauncher.TYPE_PHOTO, size, list = listOf(detail))))
        AppUtils.getDatabase().widgetDao().insertWidget(widget)
        return widget
    }
}
