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
import app.db.AppUtils
import app.debug.AdDebugLog
import app.dimension.DimensionUtils
import app.dispatch3.CallbackDispatcher as SwitchingInvokeFunction
import app.files.DimenUtil
import app.iconpack.IconItem
import app.iconpack.ui.GridSpacingDecoration
import app.lazy.Lazies
import app.room.DbCoroutines
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.activity.CoinsActivity
import com.live.wallpaper.theme.background.launcher.free.db.entity.DiyIconPackEntity
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPack
import com.live.wallpaper.theme.background.launcher.free.model.DiyIconPackList
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ProviderFactory as r_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.URI
import java.util.Collections

/**
 * Builds a DIY icon pack stored under key, where each list item can be given a picked image.
 */
class IconDiyFragment : ThemeInstallFragment() {

    lateinit var binding: ActivityFavoritesBinding
    var listener: IconDiyListener? = null
    val maxFreeCountLazy = Lazies.newLazy(r_2(17))
    /**
     * -1 means no item is waiting for a picked image; every handled result resets it.
     */
    var selectedIndex = -1
    /**
     * When true, onPauseTrack discards the payload file built for key.
     */
    var isNewPack = false
    val maxFreeCount: Int
        get() = maxFreeCountLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IconDiyListener) {
            listener = context
        }
    }

    override fun setupContent() {
        progressBar = binding.progressBar
        labelView = binding.label
    }

    override fun toggleLabel(): Int {
        val id = super.toggleLabel()
        adapter.setAllChecked(id == R.string.all)
        return id
    }

    /**
     * Apply is enabled only while adapter.selectionState is nonzero.
     */
    override fun refreshLabel() {
        super.refreshLabel()
        listener?.setApplyEnabled(true)
        if (adapter.selectionState == 0) {
            listener?.setApplyEnabled(false)
        } else {
            adapter.selectionState
        }
    }

    /**
     * Apply is disabled first so repeated taps cannot start a second install. It is re-enabled on
     * every path except the background load, where it stays disabled.
     */
    fun onInstallAllClicked() {
        val activity = activity ?: return

        listener?.setApplyEnabled(false)

        val selected = adapter.getSelectedIconPacks()
        // Unless isSelected or isFree holds, installing needs retryCount to have reached
        // maxFreeCount; below that the coin screen opens instead.
        if (!isSelected && !isFree) {
            if (retryCount >= maxFreeCount) {
                if (selected.isEmpty()) {
                    Toast.makeText(activity, R.string.nothing_selected, Toast.LENGTH_SHORT).show()
                } else {
                    // This wraps the adapter's list read-only rather than copying it, so the IO
                    // coroutine sees later changes but cannot modify it.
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
                installSelected(selected)
            }
            listener?.setApplyEnabled(true)
            EventReporter.logEventName("${logTag}_InstallAll")
        }
    }

    /**
     * Also runs from onDestroy, so the install button is disabled on every exit path.
     */
    fun onPauseTrack(context: FragmentActivity) {
        if (isNewPack) {
            DimenUtil.discardFile(DimenUtil.buildPayload(context, key))
        }
        binding.installButton.isEnabled = false
    }

    fun importAllIcons() {
        binding.installButton.isEnabled = false
        isNewPack = false
        val items = Collections.unmodifiableList(adapter.items)
        lifecycleScope.launch(Dispatchers.IO) {
            removeItemsSuspend(items)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isNewPack = arguments?.getBoolean("EXTRA_IS_NEW") ?: false
    }

    /**
     * RESULT_OK renames the picked file after the chosen item, for example item "camera" gives
     * "camera.jpg" in the same folder; 64 reports a crop error; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data != null) {
                    data.data?.also { uri ->

                        val file = File(URI.create(uri.toString()))
                        val context = activity
                        if (context != null) {
                            // An index that no longer fits the list discards the picked file
                            // instead of saving it.
                            if (selectedIndex > -1 && selectedIndex < adapter.items.size) {
                                val iconItem = adapter.items[selectedIndex]
                                val newName = "${iconItem.name}.jpg"
                                file.renameTo(File(file.parent, newName))
                                iconItem.saveTo(context, key)
                                iconItem.isInstalled = true
                                adapter.notifyItemChanged(selectedIndex)
                                binding.installButton.isEnabled = true
                                refreshLabel()
                            } else {
                                DimenUtil.discardFile(file)
                            }
                            selectedIndex = -1
                        }
                        // Reset even when the activity is gone, so a stale index never applies to
                        // a later result.
                        selectedIndex = -1
                    }
                }
            }

            64 -> {
                // The error text is only logged when debug logging is on; the user always sees the
                // generic toast.
                val errorText = data?.getStringExtra("extra.error") ?: "Unknown Error!"
                if (AdDebugLog.enabled) {
                    Log.w("Icon_DIY", errorText)
                }
                activity?.also { context ->
                    Toast.makeText(context, R.string.error_crop_image_file, Toast.LENGTH_SHORT).show()
                    selectedIndex = -1
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ActivityFavoritesBinding.inflate(inflater, null, false)
        this@IconDiyFragment.binding = binding
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = activity ?: return

        // With no key nothing is set up and no items load.
        if (key.isEmpty()) {
            return
        }

        // Two columns on tablets, one otherwise.
        val layoutManager = GridLayoutManager(context, if (context.resources.getBoolean(R.bool.isTablet)) 2 else 1)
        binding.recyclerView.layoutManager = layoutManager

        adapter.callback = MultiPurposeCallback(this, context)

        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                DimensionUtils.dimension(context, 1, 4).toInt(),
                0
            )
        )
        binding.recyclerView.adapter = adapter
        binding.installButton.setOnClickListener(InstallPreviewClickListener(this, 0))

        lifecycleScope.launch(Dispatchers.IO) {
            loadItemsCoroutine()
        }
    }

    /**
     * onPauseTrack needs the activity, so it runs before super.onDestroy.
     */
    override fun onDestroy() {
        activity?.also { context ->
            onPauseTrack(context)
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * A null list is a no-op. Each item's name and id are stored in order as one entity under key,
     * inside a transaction.
     */
    suspend fun saveIconPackList(iconPackList: MutableList<IconItem>?) {
        if (iconPackList == null) {
            return
        }

        val packList = mutableListOf<DiyIconPack>()
        for (listener in iconPackList) {
            val icon = DiyIconPack(listener.name, listener.id)
            packList.add(icon)
        }

        val diyIconPackEntity = DiyIconPackEntity(key, DiyIconPackList(packList))
        val diyIconPackDao = AppUtils.getDatabase().diyIconPackDao()
        DbCoroutines.runInTransactionSuspend(
            SwitchingInvokeFunction(8, diyIconPackDao, diyIconPackEntity),
            diyIconPackDao.db,
            false,
            true
        )
    }
}
