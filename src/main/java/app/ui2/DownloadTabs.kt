package app.ui2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.iconpack.ui.SourceBriefAdapter
import app.model.SourceType
import app.weather.DetailLauncher
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.OnItemClickListener
import java.io.File
import kotlin.coroutines.Continuation

/**
 * A tab of the user's downloads (themes, widgets, icons, wallpapers): [load] reads its list off the
 * main thread, deleting first the packages whose storage keys it is given.
 */
interface DownloadTab {
    suspend fun load(keys: List<String>?)
}

/** The tabs' delete buttons (their TabClickListeners) reload the tab without the picked packages. */
open class TabReload(private val tab: DownloadTab, private val keys: List<String>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tab.load(keys)
}

class ThemeReloadCoroutine(tab: ThemeFragment, keys: List<String>?, completion: Continuation<*>?) : TabReload(tab, keys)
class ReloadSourcesCoroutine(tab: BaseFragment, keys: List<String>?, completion: Continuation<*>?) : TabReload(tab, keys)
class WallpaperReloadCoroutine(tab: SourceListFragment, keys: List<String>?, completion: Continuation<*>?) : TabReload(tab, keys)
class ApplySelectionCoroutine(tab: IconFragment, keys: List<String>?, completion: Continuation<*>?) : TabReload(tab, keys)

/**
 * The packages of [types] unpacked in the folders under [roots] (each named by its storage key and
 * described by its config.json: a widget's sizes, else the resource as listed), newest first. The
 * folders named in [skipKeys] are deleted instead of listed.
 */
fun readDownloads(roots: List<File>, skipKeys: List<String>?, vararg types: SourceType): ArrayList<SourceBrief> {
    val result = ArrayList<SourceBrief>()
    roots.flatMap { it.listFiles()?.toList().orEmpty() }.sortedByDescending { it.lastModified() }.forEach { dir ->
        val config = File(dir, "config.json").takeIf { it.isFile } ?: return@forEach
        val brief = runCatching {
            val json = JsonParser.parseString(config.readText()).asJsonObject
            // A DIY photo widget's folder (made in the app, listed in My widgets) is no download.
            if (json.has("list")) Gson().fromJson(json, WidgetItem::class.java).takeIf { it.type != DetailLauncher.TYPE_PHOTO }?.let {
                SourceBrief(key = it.key, sourceType = SourceType.WIDGET.value, widgetType = it.type)
            } else Gson().fromJson(json, SourceBrief::class.java)
        }.getOrNull() ?: return@forEach
        val type = SourceType.fromValue(brief.sourceType)
        if (type !in types) return@forEach
        if (skipKeys != null && dir.name in skipKeys) {
            dir.deleteRecursively()
            return@forEach
        }
        brief.storageKey = dir.name
        brief.localType = type
        File(dir, "preview.jpg").takeIf { it.isFile }?.let { brief.thumb = it.absolutePath; brief.preview = it.absolutePath }
        result.add(brief)
    }
    return result
}

/** Shows [items] on the main thread through [show], or the tab's empty state when there are none. */
suspend fun BaseBillFragment.showDownloads(items: List<SourceBrief>, show: () -> Any?) = withContext(Dispatchers.Main) {
    if (items.isEmpty()) ShowEmptyStateLambda2(this@showDownloads).invoke(this) else show()
}

/**
 * Joins a download tab's views: its list ([tap] hears a tapped card), the empty state's button
 * ([empty]: to the home screen's tab) and the delete button ([delete]); then reads the list.
 */
fun <T> T.startTab(adapter: SourceBriefAdapter, tap: OnItemClickListener, empty: View.OnClickListener, delete: View.OnClickListener)
    where T : BaseBillFragment, T : DownloadTab {
    binding.recyclerView.adapter = adapter
    adapter.clickListener = tap
    binding.noDataView.setMessage(R.string.my_download_empty_title, R.string.my_download_get_message)
    binding.noDataView.setButtonText(R.string.my_download_get)
    binding.noDataView.setButtonOnClickListener(empty)
    binding.delete.setOnClickListener(delete)
    binding.progressBar.visibility = View.VISIBLE
    binding.recyclerView.visibility = View.GONE
    lifecycleScope.launch(Dispatchers.IO) { load(null) }
}

/** The delete mode: taps on [adapter] pick items; the delete button shows [label] (none picked) and waits for a pick. */
fun BaseBillFragment.enterDeleteMode(adapter: SourceBriefAdapter, label: String) = enterDeleteMode(adapter::setSelectionMode, label)

/** The delete mode of a list whose adapter's selection mode [selectionMode] sets. */
fun BaseBillFragment.enterDeleteMode(selectionMode: (Boolean) -> Unit, label: String) {
    if (state == DialogAction.DELETE) return
    selectionMode(true)
    state = DialogAction.DELETE
    binding.delete.visibility = View.VISIBLE
    binding.delete.text = label
    binding.delete.isEnabled = false
}

/** Leaves the delete mode; the screen's listener hears it. */
fun BaseBillFragment.leaveDeleteMode(adapter: SourceBriefAdapter) = leaveDeleteMode(adapter::setSelectionMode)

fun BaseBillFragment.leaveDeleteMode(selectionMode: (Boolean) -> Unit) {
    if (state == DialogAction.CLOSE) return
    selectionMode(false)
    state = DialogAction.CLOSE
    binding.delete.visibility = View.GONE
    listener?.onClick(null)
}

/** The storage keys of the items picked in the delete mode. */
fun SourceBriefAdapter.selectedKeys(): ArrayList<String> =
    ArrayList(items.filterIsInstance<SourceBrief>().filter { it.isSelected }.mapNotNull { it.storageKey })
