/*
 * Lets the user build a DIY icon pack: each app row gets a picked picture, stored as
 * icons/<iconName>.png in the storage folder for key, and the checked rows are installed.
 * onViewCreated sets up the grid and loads rows on an IO coroutine. addCustomIcon records
 * selectedIndex and opens the picker, and onActivityResult copies the result into that row.
 * onInstallAllClicked installs at once when isSelected or isFree is set. Otherwise it runs
 * loadAndApplySuspend or shows the coin badge, depending on retryCount against maxFreeCount.
 * importAllIcons saves the rows to the database, and until then a new pack's folder is deleted in
 * onDestroy.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ads.revenue.EventReporter
import app.databinding.ActivityFavoritesBinding
import app.user.AppUtils
import debug.AdDebugLog
import util.DimensionUtils
import app.dispatch3.CallbackDispatcher as SwitchingInvokeFunction
import storage.DimenUtil
import app.iconpack.model.IconItem
import app.iconpack.ui.GridSpacingDecoration
import androidx.room.util.performSuspending
import diy.IconDiyListener
import com.live.wallpaper.theme.background.launcher.free.R
import coins.CoinsTracker as CoinsActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPack
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPackList
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ProviderFactory as r_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URI
import java.util.Collections

class IconDiyFragment : ThemeInstallFragment() {

    /**
     * Set in onCreateView; every view access here reads it, so touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFavoritesBinding
    /**
     * Set in onAttach and cleared in onDetach, so every call on it is null-safe.
     */
    var listener: IconDiyListener? = null
    /**
     * Computed once, on first read, from r_2(17) cast to Int; a non-Int result throws
     * ClassCastException at that read.
     */
    val maxFreeCountLazy = lazy { r_2(17).invoke() as Int }
    /**
     * The row the picture picker was opened for; -1 means none, and the result handling resets it
     * after use.
     */
    var selectedIndex = -1
    /**
     * While true, onPauseTrack deletes the pack's storage folder; importAllIcons clears it when it
     * starts saving.
     */
    var isNewPack = false
    /** The free icons left; LoadThenApplySuspend spends maxFreeCount of them. */
    var freeLeft = 0
    val maxFreeCount: Int
        get() = maxFreeCountLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an IconDiyListener leaves listener null, so the apply-button updates
        // are skipped.
        if (context is IconDiyListener) {
            listener = context
        }
    }

    override fun setupContent() {
        // Points the inherited progress and label fields at this layout's views.
        progressBar = binding.progressBar
        labelView = binding.label
    }

    override fun toggleLabel(): Int {
        val id = super.toggleLabel()
        // setAllChecked gets true only when the superclass switched the label to R.string.all.
        adapter.setAllChecked(id == R.string.all)
        return id
    }

    override fun refreshLabel() {
        super.refreshLabel()
        // Apply is enabled first and turned off only when the adapter's selection state is 0.
        listener?.setApplyEnabled(true)
        if (adapter.getSelectionState() == 0) {
            listener?.setApplyEnabled(false)
        } else {
            adapter.getSelectionState()
        }
    }

    fun onInstallAllClicked() {
        val activity = activity ?: return

        // Apply stays disabled while the choice below runs; each branch turns it back on, and the
        // coin path does so only after installing on the main thread.
        listener?.setApplyEnabled(false)

        val selected = adapter.getSelectedIconPacks()
        // Example: with a maxFreeCount of 3, a retryCount of 3 or more goes to the install path,
        // while 2 only shows the coin badge.
        if (!isSelected && !isFree) {
            if (retryCount >= maxFreeCount) {
                if (selected.isEmpty()) {
                    Toast.makeText(activity, R.string.nothing_selected, Toast.LENGTH_SHORT).show()
                    listener?.setApplyEnabled(true)
                } else {
                    // A read-only view of the adapter's items, not a copy, is handed to the IO
                    // coroutine.
                    val items = Collections.unmodifiableList(adapter.items)
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadAndApplySuspend(items, selected)
                    }
                }
            } else {
                listener?.setApplyEnabled(true)
                CoinsActivity.showBadge(activity, "icon_diy_unlock_coin")
            }
        } else {
            if (selected.isEmpty()) {
                Toast.makeText(activity, R.string.nothing_selected, Toast.LENGTH_SHORT).show()
            } else {
                launchInstall(selected)
            }
            listener?.setApplyEnabled(true)
            // Logged only on this path, tagged with the inherited logTag.
            EventReporter.logEventName("${logTag}_InstallAll")
        }
    }

    fun onPauseTrack(context: FragmentActivity) {
        // Only a new pack that importAllIcons never saved loses its folder, along with the
        // pictures copied into it; the install button is disabled either way.
        if (isNewPack) {
            DimenUtil.getStorageDir(context, key).deleteRecursively()
        }
        binding.installButton.isEnabled = false
    }

    fun importAllIcons() {
        binding.installButton.isEnabled = false
        // Clearing the flag here keeps onPauseTrack, run from onDestroy, from deleting the folder
        // of the pack being saved.
        isNewPack = false
        val items = Collections.unmodifiableList(adapter.currentList)
        lifecycleScope.launch(Dispatchers.IO) {
            saveIconPackList(items)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing flag count as an existing pack.
        isNewPack = arguments?.getBoolean("EXTRA_IS_NEW") ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code matters, not the request code; a cancelled pick falls through and
        // leaves selectedIndex as it was.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data != null) {
                    data.data?.also { uri ->

                        val context = activity
                        if (context != null) {
                            // An index that no longer fits the list drops the picked picture
                            // instead of saving it.
                            if (selectedIndex > -1 && selectedIndex < adapter.items.size) {
                                val iconItem = adapter.currentList[selectedIndex]
                                // Writes to icons/<iconName>.png under the pack's folder and
                                // overwrites any earlier picture; for example, an iconName of mail
                                // gives icons/mail.png, and mkdirs creates icons/ on the first
                                // pick.
                                val file = File(DimenUtil.getStorageDir(context, key), "icons/${iconItem.iconName}.png")
                                file.parentFile?.mkdirs()
                                // use closes both streams even when the copy throws.
                                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                                // The row is checked and redrawn, Install is enabled, and
                                // refreshLabel recounts the selection so Apply follows it.
                                iconItem.applyChecked(true)
                                adapter.notifyItemChanged(selectedIndex)
                                binding.installButton.isEnabled = true
                                refreshLabel()
                            }
                            selectedIndex = -1
                        }
                        selectedIndex = -1
                    }
                }
            }

            64 -> {
                // Without data or the extra, a fixed text is used; it is only logged when
                // AdDebugLog is enabled, while the user always sees the generic crop-error toast.
                val errorText = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                if (AdDebugLog.enabled) {
                    Log.w("Icon_DIY", errorText)
                }
                // selectedIndex is reset here only while the fragment is attached.
                activity?.also { context ->
                    Toast.makeText(context, R.string.error_crop_image_file, Toast.LENGTH_SHORT).show()
                    selectedIndex = -1
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, and the fragment manager attaches the returned root.
        val binding = ActivityFavoritesBinding.inflate(inflater, null, false)
        this@IconDiyFragment.binding = binding
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = activity ?: return

        // An empty key means there is no pack to show, so the grid is left unset.
        if (key.isEmpty()) {
            return
        }

        // Two columns on tablets (R.bool.isTablet), one otherwise.
        val layoutManager = GridLayoutManager(context, if (context.resources.getBoolean(R.bool.isTablet)) 2 else 1)
        binding.recyclerView.layoutManager = layoutManager

        adapter.iconSource = MultiPurposeCallback(this, context)

        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                DimensionUtils.applyDimension(context, 1, 4).toInt(),
                0
            )
        )
        binding.recyclerView.adapter = adapter
        binding.installButton.setOnClickListener(InstallPreviewClickListener(this, 0))

        // Rows load off the main thread; reloadAfterDownload runs the same loadItems again.
        lifecycleScope.launch(Dispatchers.IO) {
            loadItems()
        }
    }

    override fun onDestroy() {
        // The folder cleanup in onPauseTrack is skipped when the fragment is already detached.
        activity?.also { context ->
            onPauseTrack(context)
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    suspend fun saveIconPackList(iconPackList: List<IconItem>?) {
        // A null list returns without writing anything.
        if (iconPackList == null) {
            return
        }

        val packList = mutableListOf<DiyIconPack>()
        for (listener in iconPackList) {
            // Each row becomes its package name plus "<iconName>.png"; for example, iconName mail
            // is stored as mail.png.
            val icon = DiyIconPack(listener.packageName, "${listener.iconName}.png")
            packList.add(icon)
        }

        // The whole list is stored as one entity under key.
        val diyIconPackEntity = DiyIconPackEntity(key, DiyIconPackList(packList))
        val diyIconPackDao = AppUtils.getDatabase().diyIconPackDao()
        // Room's performSuspending runs the dao write as not read-only and inside a transaction.
        performSuspending(
            diyIconPackDao.db,
            false,
            true,
            SwitchingInvokeFunction(8, diyIconPackDao, diyIconPackEntity)
        )
    }

    /** Spends the pack's coins (its unlock row written), then installs the picked icons. */
    suspend fun loadAndApplySuspend(items: List<Any>, selected: List<IconItem>) {
        // installTheme runs on the calling IO coroutine, and the main-thread steps follow only
        // after it returns.
        model.installTheme(maxFreeCount, key)
        withContext(Dispatchers.Main) {
            // Setting isFree makes any later Install All take the direct install branch.
            isFree = true
            launchInstall(selected)
            listener?.setApplyEnabled(true)
        }
    }

    /** The app rows loaded for the pack: shown, with the progress hidden. */
    fun showLoadedItems(list: List<IconItem>) {
        binding.progressBar.visibility = View.GONE
        adapter.installHelper2(list)
        // Install is enabled only if some loaded row is already checked: rows [unchecked, checked]
        // enable it, and an empty list disables it.
        binding.installButton.isEnabled = list.any { it.isChecked }
        refreshLabel()
    }

    /** The downloaded packs that hold icons (their storage keys), newest first. */
    var themeKeys: List<String> = emptyList()

    fun showThemes(list: List<String>) {
        themeKeys = list
    }

    /** The pack as saved: the rows of its apps are checked. */
    fun setIconPackData(iconPack: DiyIconPackEntity) {
        // Ignored until the adapter is ready.
        if (!adapterReady) return
        // A null pack or list gives an empty set and checks nothing; null names are dropped, and
        // rows not in the set keep their state.
        val apps = iconPack.pack?.list?.mapNotNull { it.name }.orEmpty().toSet()
        adapter.currentList.forEach { if (it.packageName in apps) it.applyChecked(true) }
        adapter.notifyDataSetChanged()
        refreshLabel()
    }

    /** Whether every app row has a picture picked. */
    fun areAllIconsSelected(): Boolean {
        val context = activity ?: return false
        // False when detached, when the adapter is not ready, or when it has no rows; otherwise
        // every row must resolve a file for key.
        if (!adapterReady || adapter.currentList.isEmpty()) return false
        return adapter.currentList.all { it.resolveFile(context, key) != null }
    }

    /** The pack's folder when it is on disk (null for a pack not saved yet). */
    var packDir: File? = null

    fun setBgResourceMap(dir: File?) {
        packDir = dir
    }

    /** Opens the picture picker for the row at [position] (by default the first without a picture). */
    fun addCustomIcon(position: Int = -1) {
        val context = activity ?: return
        // A non-negative position is used as given; otherwise the first row without a file is
        // used, and -1 (none missing) becomes 0. For example, files for rows 0 and 1 but not 2
        // give 2.
        val index = if (position >= 0) position
        else if (adapterReady) adapter.currentList.indexOfFirst { it.resolveFile(context, key) == null }.coerceAtLeast(0)
        else 0
        selectedIndex = index
        // The picked image comes back through onActivityResult, which reads selectedIndex to find
        // the row.
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_ICON)
    }

    /** The pack is unlocked with a watermark: its icons are installed with it. */
    fun onWatermarkUnlock(activity: FragmentActivity) {
        // Ignored until the adapter is ready.
        if (!adapterReady) return
        adapter.currentList.forEach { it.withWatermark = true }
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val REQUEST_PICK_ICON = 7

        /**
         * Another version's reload once the pack is downloaded (ReloadContinuation resumes it): the
         * pack's rows are loaded again. Its [downloaded] result is not read.
         */
        @JvmStatic
        suspend fun reloadAfterDownload(fragment: IconDiyFragment, @Suppress("UNUSED_PARAMETER") downloaded: Any?) = fragment.loadItems()
    }
}
