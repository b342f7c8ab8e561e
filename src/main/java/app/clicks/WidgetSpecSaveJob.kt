package app.clicks

import android.widget.Toast
import app.weather.DetailLauncher
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import storage.WidgetFiles

/**
 * The widget editor's save: the edits go into the widget's size entry of its package's config.json
 * (WidgetFiles), which DetailLauncher draws the widget from.
 */
suspend fun saveWidgetSpec(activity: WidgetEditActivity) {
    var path: File
    var specText: String
    try {
        path = WidgetFiles.getConfigFile(activity, activity.myWidget.key.substringBefore("~"))
        specText = path.readText()
        val specJson = JSONObject(specText)
        val sizes = specJson.getJSONArray("list")
        val sizeObj = (0 until sizes.length()).map { sizes.getJSONObject(it) }
            .firstOrNull { it.optInt("size") == activity.myWidget.size } ?: sizes.getJSONObject(0)
        sizeObj.put("diyColor", activity.textColorOverride)
        // If detailItem is null, "" or 0 is passed to the resolve calls instead.
        sizeObj.put("festivalName", activity.festivalLabel(activity.detailItem?.festivalName ?: ""))
        sizeObj.put("countDownType", activity.countDownType(activity.detailItem?.countDownType ?: 0))
        sizeObj.put("countDownTime", activity.resolveDate(activity.detailItem?.countDownTime ?: ""))
        path.writeText(specJson.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    withContext(Dispatchers.Main) {
        onWidgetSpecSaved(activity)
    }
}

/** After the save: the placed widget that opened the editor is drawn again, and the editor closes. */
fun onWidgetSpecSaved(activity: WidgetEditActivity) {
    if (activity.appWidgetId != -1) {
        DetailLauncher.updateWidgets(activity, DetailLauncher.providerFor(activity.myWidget.size), listOf(activity.appWidgetId))
    }
    Toast.makeText(activity, R.string.widget_edit_saved, Toast.LENGTH_SHORT).show()
    activity.finish()
}
