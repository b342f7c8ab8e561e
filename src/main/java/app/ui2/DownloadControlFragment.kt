/*
 * Shows the downloaded control files as a list and lets the user switch between a browse mode and
 * a delete mode. Files are grouped by the part of their name before "~", and only the newest file
 * of each group becomes a row. The scan runs off the main thread and then posts either the list or
 * the empty state to the UI. collectControlsInternal takes a list of group names to delete before
 * rescanning, and getSelectedKeys yields the keys of the rows checked in delete mode.
 * onPrimaryAction and onSecondaryAction move state between CLOSE and DELETE.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.core.WidgetManager
import app.iconpack.ui.SourceBriefAdapter
import app.storage.ControlApplier
import app.util3.AppUtils
import app.ui2.BaseBillFragment
import app.util2.AdBannerProvider
import app.center.controller.ControllerDispatcher as SelectionCallback
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import storage.DimenUtil
import filters.ControlFileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.SourceType
import utils.PrefStore
import app.ui2.DialogAction as EditMode
import sorting.NameComparator
import java.io.File
import java.util.Collections

class DownloadControlFragment : BaseBillFragment() {

    /**
     * The adapter is built on first access and is tied to the CONTROL source type.
     */
    private val adapterLazy = AppUtils.newLazy { SourceBriefAdapter(SourceType.CONTROL) }
    val adapter: SourceBriefAdapter
        get() = adapterLazy.value
    fun sourceAdapter(): SourceBriefAdapter = adapter

    override val controlKey: String
        get() = "A_My_Download_Control"

    override val dialogTitle: String
        get() = getString(R.string.dusty_cradle, getString(R.string.bubble))

    override fun onPrimaryAction() {
        // The early return makes a repeated call while already closed do nothing, so the listener
        // is not notified twice.
        if (state == EditMode.CLOSE) return
        adapter.setSelectionMode(false)
        state = EditMode.CLOSE
        binding.delete.visibility = View.GONE
        listener?.onClick(null)
    }

    override fun onSecondaryAction() {
        // Entering delete mode again while already in it is a no-op, which keeps the button text
        // and enabled state untouched.
        if (state == EditMode.DELETE) return
        adapter.setSelectionMode(true)
        state = EditMode.DELETE
        binding.delete.visibility = View.VISIBLE
        // The delete button starts with a count of 0 and disabled, because selection mode begins
        // with nothing checked.
        val text = getString(R.string.strong_parrot, 0, getString(R.string.bubble))
        binding.delete.text = text
        binding.delete.setEnabled(false)
    }

    fun getSelectedKeys(): List<String>? {
        // Only SourceBrief rows are considered, and any other item types in the adapter are
        // dropped.
        val unmodifiable: List<SourceBrief>? = Collections.unmodifiableList(adapter.items.filterIsInstance<SourceBrief>())
        // For example, a checked row "a", a checked row with an empty key and an unchecked row "b"
        // give ["a"].
        return unmodifiable
            ?.filter { brief -> brief.isSelected && !brief.key.isNullOrEmpty() }
            ?.map { brief -> brief.key ?: "" }
    }

    // Deletes the groups named in appliedKeys, then lists the newest file of every remaining group.
    suspend fun collectControlsInternal(appliedKeys: List<String>?) {
        // When the fragment is detached it returns at once and updates neither the list nor the
        // empty state.
        val ctx = activity ?: return
        try {
            val root = File(DimenUtil.controlDir(ctx))
            WidgetManager.configStore
            // The path of the applied control is read before anything is deleted, so it can still
            // be matched against a group that is about to vanish.
            val cached = PrefStore.instance.readString(ctx, "PREF_KEY_CENTER_CONTROL_APPLY")
            // A missing root or a root that is not a directory skips to the empty state.
            val isValid = root.exists() && root.isDirectory
            if (isValid) {
                val items = java.util.ArrayList<SourceBrief>()
                // files grouped by the part of their name before "~"
                val indexMap = java.util.LinkedHashMap<String, ArrayList<File>>()
                // listFiles returns null on an I/O error, and that case leaves the map empty.
                val content = root.listFiles(ControlFileFilter(9))
                if (content != null) {
                    for (file in content) {
                        val delimiter = "~"
                        var token = file.name
                        val separator = token.indexOf(delimiter)
                        // For example, "sun~2.zip" goes to group "sun", and a name with no "~"
                        // forms a group of its own.
                        token = if (separator != -1) token.substring(0, separator) else token
                        val item = indexMap.getOrPut(token) { java.util.ArrayList<File>() }
                        item.add(file)
                    }
                }
                indexMap.entries.forEach { entry ->
                    val group = entry.key
                    val fs = entry.value
                    // A null appliedKeys, as on the first load, deletes nothing and lists every
                    // group.
                    if (appliedKeys != null && group in appliedKeys) {
                        for (file in fs) {
                            DimenUtil.deleteFile(file)
                        }
                        // the applied control was among the deleted ones
                        val shouldRestore = if (cached == null || cached.isEmpty()) false
                        else File(cached).name.substringBefore("~") == group
                        // The group of the stored file name must equal the group name.
                        if (shouldRestore) {
                            WidgetManager.configStore
                            // This runs once for each deleted group that matches the stored file,
                            // on whatever dispatcher the caller used.
                            ControlApplier.applyControl(ctx)
                        }
                    } else {
                        // keep the most recently modified file of the group
                        val best = fs.maxByOrNull { file ->
                            file.lastModified()
                        }
                        // Each group receives at least one file when it is created, so best is
                        // found for every group that is kept.
                        if (best != null) {
                            val brief = SourceBrief(best, SourceType.CONTROL)
                            items.add(brief)
                        }
                    }
                }
                // The sort is skipped for a single item, and the map's first-seen order is not
                // kept once it runs.
                if (items.size > 1) items.sortWith(NameComparator(13))
                if (items.isNotEmpty()) {
                    // The list is shown on the main thread, and the return skips the empty-state
                    // call below.
                    withContext(Dispatchers.Main) { showList(items) }
                    return
                }
            }
        } catch (err: Throwable) {
            // Any failure, including one thrown while deleting or re-applying, falls through to
            // the empty state.
            err.printStackTrace()
        }
        // Reached when the root is unusable, when no group survives, or after an exception.
        withContext(Dispatchers.Main) { showEmptyState() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity no bindings are set up and no scan starts.
        if (activity == null) return
        binding.recyclerView.adapter = adapter
        binding.listNoData.setTexts(2132018021, 2132017575)
        binding.listNoData.setButtonText(2132017576)
        binding.listNoData.setButtonOnClickListener(DownloadControlClickListener(this, 0))
        binding.delete.setOnClickListener(DownloadControlClickListener(this, 1))
        adapter.selectionCallback = SelectionCallback(this, 27)
        // The progress bar stays visible and the list hidden until collectControlsInternal posts
        // its result.
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.IO) {
            // Passing null makes the first scan list files without deleting any.
            collectControlsInternal(null)
        }
        AdBannerProvider.getHelper().attachBanner(binding)
    }
}
