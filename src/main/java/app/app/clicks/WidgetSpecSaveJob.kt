package app.clicks

import com.live.wallpaper.theme.background.launcher.free.activity.WidgetEditActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import utils.DimenUtil

/**
 * A negative position reads the DIY spec. Position 0 uses widgets_spec.json, and any other
 * position n uses widgets_spec_n.json, e.g. 2 gives widgets_spec_2.json.
 */
suspend fun saveWidgetSpec(activity: WidgetEditActivity) {
    var path: File
    var specText: String
    try {
        if (activity.myWidget.position < 0) {
            path = File(DimenUtil.getDiyWidgetDir(activity) + activity.myWidget.key + "/widgets_spec.json")
            specText = DimenUtil.readDiyWidgetSpec(activity, activity.myWidget.key)
        } else {
            val jsonName = if (activity.myWidget.position == 0) "widgets_spec.json" else "widgets_spec_${activity.myWidget.position}.json"
            path = DimenUtil.getWidgetFile(activity, activity.myWidget.key, jsonName)
            specText = DimenUtil.readFile(path)
        }
        val specJson = JSONObject(specText)
        val sizeObj = specJson.getJSONArray("sizes")
            .getJSONObject(activity.myWidget.size - 1)
        sizeObj.put("diyColor", activity.diyColor)
        // If widgetDetail is null, "" or 0 is passed to the resolve calls instead.
        sizeObj.put("diyName", activity.resolveDiyName(activity.widgetDetail?.festivalName ?: ""))
        sizeObj.put("countDownType", activity.resolveCountDownType(activity.widgetDetail?.countDownType ?: 0))
        sizeObj.put("countDownTime", activity.resolveCountDownTime(activity.widgetDetail?.countDownTime ?: ""))
        DimenUtil.writeFile(activity, specJson.toString(), path.toString())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        onWidgetSpecSaved(activity)
    }
}
