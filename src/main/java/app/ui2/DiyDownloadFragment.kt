/*
 * Lists DIY control items stored as folders under the activity's DIY directory and lets the user
 * multi-select and delete them. onResume starts the first load on an IO coroutine. loadDiyItems
 * scans the folders that contain preview.jpg, deletes any whose name is in the skip list, sorts
 * the rest and hands them to SaveDiyItemsCoroutine on the main thread. When nothing remains or an
 * error occurs, it calls ClearDiyCoroutine instead. The secondary and primary actions switch
 * between delete and close states, toggling the adapter's selection mode and the delete button
 * together, and getSelectedStorageKeys reads the checked items back out.
 */
package app.ui2

import app.model.SourceType

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ProviderFactory
import app.iconpack.ui.SourceBriefAdapter
import app.util2.AdBannerProvider
import app.util2.Banner
import app.util3.AppUtils
import app.ui2.BaseBillFragment
import app.text.StringUtils
import sorting.NameComparator
import utils.PrefStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * DIY download fragment that displays locally-created DIY items
 * and supports deletion with multi-select mode.
 */
class DiyDownloadFragment : BaseBillFragment() {

    override val dialogTitle: String get() =
        getString(2132017439, getString(2132017450))

    override val dialogMessage: String get() = "A_My_Download_Control_Diy"

    /**
     * Built lazily on first access; the same instance backs the recycler, the selection mode and
     * the selected-key lookup.
     */
    private val listAdapter by AppUtils.newLazy(ProviderFactory(12)) as Lazy<SourceBriefAdapter>
    /**
     * Guards onResume so the folder scan runs only on the first resume, not on every return to the
     * fragment.
     */
    private var firstLoad = true

    override fun onSecondaryAction() {
        // Entering delete mode does nothing if the fragment is already in it, so repeated taps
        // don't reset the button. The button starts disabled with a count of 0 until items are
        // checked.
        if (state == DialogAction.DELETE) return
        listAdapter.setSelectionMode(selectionMode = true)
        setState(DialogAction.DELETE)
        binding.delete().visibility = View.VISIBLE
        binding.delete().text =
            getString(2132017357, 0, getString(2132017450))
        binding.delete().isEnabled = false
    }

    override fun onPrimaryAction() {
        if (state == DialogAction.CLOSE) return
        listAdapter.setSelectionMode(false)
        setState(DialogAction.CLOSE)
        binding.delete().visibility = View.GONE
        listener?.onClick(null)
    }

    fun getAdapter(): SourceBriefAdapter = listAdapter

    /**
     * Returns the list of storage keys for currently selected (checked) items.
     */
    fun getSelectedStorageKeys(): ArrayList<String>? {
        // Only SourceBrief items count, and selected ones with a blank storage key are dropped.
        // For example, three checked items where one has a blank key yield a list of two.
        val items = listAdapter.items.filterIsInstance<SourceBrief>()
        return items
            ?.filter { it.isSelected && !StringUtils.isBlank(it.storageKey) }
            ?.map { it.storageKey.orEmpty() }
            ?.let { ArrayList(it) }
    }

    /**
     * skipKeys holds folder names to delete during the scan; null means load only.
     */
    suspend fun loadDiyItems(skipKeys: List<String>?) {
        val ctx = activity ?: return
        try {
            val wallpaperDIYFolder = ctx.diyDir("")!!
            // Read once before the loop so that each deleted folder can be compared with the
            // currently applied control.
            val currentlyApplied = PrefStore.prefs.getString(ctx, "PREF_KEY_CENTER_CONTROL_APPLY")
            if (wallpaperDIYFolder.exists() && wallpaperDIYFolder.isDirectory) {
                val result = ArrayList<SourceBrief>()
                wallpaperDIYFolder.listFiles()
                    ?.filter { !StringUtils.isBlank(it.name) && it.isDirectory && File(it, "preview.jpg").exists() }
                    ?.forEach { folder ->
                        if (skipKeys != null && skipKeys.contains(folder.name)) {
                            folder.deleteFile()
                            // Deleting the folder of the applied control also calls reset on the
                            // activity.
                            if (!currentlyApplied.isNullOrEmpty() && currentlyApplied == folder.name) {
                                ctx.reset()
                            }
                            return@forEach
                        }
                        result.add(
                            SourceBrief(
                                folder,
                                SourceType.DIY_CONTROL
                            )
                        )
                    }
                if (result.size > 1) {
                    // Sorting is skipped when there are zero or one items.
                    result.sortWith(NameComparator(14))
                }
                if (result.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        SaveDiyItemsCoroutine(
                            this@DiyDownloadFragment,
                            result
                        )
                    }
                    // Returning here skips the clear step. Every other path ends in clearDiyItems,
                    // including an empty folder, a missing directory and any thrown error.
                    return
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        clearDiyItems()
    }

    private suspend fun clearDiyItems() {
        withContext(Dispatchers.Main) {
            ClearDiyCoroutine(this@DiyDownloadFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstLoad) return
        firstLoad = false
        binding.progress().visibility = View.VISIBLE
        // Folder I/O runs off the main thread, and the view lifecycle scope cancels it if the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadDiyItems(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = activity ?: return
        binding.recycler().adapter = listAdapter
        binding.noData().setMessage(2132018021, 2132017575)
        binding.noData().setButtonText(2132017576)
        binding.noData().setButtonOnClickListener(
            CategoryClickListener(
                owner = this,
                clickType = 0
            )
        )
        binding.delete().setOnClickListener(
            CategoryClickListener(
                owner = this,
                clickType = 1
            )
        )
        listAdapter.clickListener = Banner(7, this, ctx)
        // The list starts hidden, while the progress bar is shown on the first resume.
        binding.recycler().visibility = View.GONE
        AdBannerProvider.current().attachBanner(binding)
    }
}
