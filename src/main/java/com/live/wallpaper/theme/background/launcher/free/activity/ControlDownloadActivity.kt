/*
 * Shows a control resource that is not yet on disk and forwards to ControlActivity as soon as its
 * download folder exists. onCreate reads the SourceBrief from the "EXTRA_CONTROL" extra and
 * finishes if it, its key or its packageUrl is missing. It then wires the toolbar,
 * picture-in-picture ad area, download and favourite buttons. checkDownloadFolder runs on IO from
 * onCreate, onResume and onNewIntent (only when the storageKey changes); when the folder is found,
 * it switches to Main and calls openControlActivity. The apply-success entry and main tab type
 * survive recreation through the saved-state bundle, where NO_ENTRY stands for "absent".
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import ads.revenue.EventReporter
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import config.AppSettings
import app.binding.CarouselBinding
import app.clicks.downloadCheckCoroutine
import app.clicks.LoadingViewModel as Refreshable
import viewmodel.ViewModelFactory as AppViewModelFactory
import app.viewmodel.FavoriteModel
import install.ResInstallHost
import intents.copyExtras
import intents.getApplySuccessListEntry
import intents.getMainTabType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pip.PipManager
import source.LaunchSource
import storage.DimenUtil
import storage.StorageSetupHelper
import widget.hideWithoutActionCheck
import widget.show

class ControlDownloadActivity : BaseActivity(), ResInstallHost {

    // --- Properties ---
    private lateinit var control: SourceBrief
    private lateinit var viewModel: FavoriteModel
    private lateinit var binding: CarouselBinding
    private lateinit var pipAdDelegate: Refreshable
    private val pipManager = PipManager()

    private var isFromNotification = false
    var isRestored = false
    /**
     * Cleared together with isLoadFinished whenever onNewIntent switches to a brief with a
     * different storageKey.
     */
    private var isLoadStarted = false
    /**
     * Gates the ad delegate's callback: openControlActivity runs from it only while this is true.
     */
    internal var isLoadFinished = false
    /**
     * Latest row from the loadByKey observer; null means not a favourite, which makes the
     * favourite button like instead of remove.
     */
    private var favoriteEntity: FavoriteResEntity? = null
    private var applySuccessListEntry = NO_ENTRY
    private var mainTabType: String? = null

    // --- Overrides ---
    override fun isPipAllowed(): Boolean = true

    // --- Activity Lifecycle ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Initial Setup from Intent
        applySuccessListEntry = savedInstanceState?.getInt("extra_apply_success_list_entry")
            ?.takeIf { it != NO_ENTRY }
            ?: intent.getApplySuccessListEntry()

        mainTabType = savedInstanceState?.getString("extra_main_tab_type")
            ?: intent.getMainTabType()

        // 2. Validate Control Data
        val controlData = intent?.getSerializableExtra("EXTRA_CONTROL") as? SourceBrief
        // Returning before the binding is inflated leaves binding and control unset, so nothing
        // below may run for an invalid brief.
        if (controlData == null || controlData.key.isNullOrEmpty() || controlData.packageUrl.isNullOrEmpty()) {
            finish()
            return
        }
        control = controlData

        // 3. View Binding & PIP Setup
        binding = CarouselBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pipManager.bind(binding.root, listOf(2131230972), this)
        // The lambda opens ControlActivity only when isLoadFinished holds; otherwise the refresh
        // has no navigation effect.
        pipAdDelegate = Refreshable(this) {
            if (isLoadFinished) openControlActivity()
        }

        // Keep the toolbar below the status bar, at least 24dp from the top
        binding.toolbar.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val topPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
            ).toInt()
            val statusBarIdId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (statusBarIdId > 0) resources.getDimensionPixelSize(statusBarIdId) else 0
            // Example: at density 3, 24dp is 72px, so a 63px status bar yields a 72px margin and a
            // 96px one yields 96px; if the dimen is not found, the height is 0 and 24dp wins.
            params.topMargin = if (topPadding < statusBarHeight) statusBarHeight else topPadding
            layoutParams = params
            setNavigationOnClickListener { finish() }
        }

        // Lifecycle Observers
        lifecycle.addObserver(binding.adBanner)
        StorageSetupHelper.setup(applicationContext)
        pipManager.setup(this, binding.root)

        // With PiP active, the ad space is hidden, the PiP window is attached and the background
        // image is shown instead.
        if (AppSettings.getInstance(this).pipState.hasPip()) {
            binding.adSpace.hideWithoutActionCheck()
            pipManager.attach(this)
            binding.bgAdImg.show()
        }

        val closeTask = Runnable { pipAdDelegate.refresh() }
        // Closing the PiP window refreshes the ad delegate, the same as a VIP state change below.
        pipManager.controller.onClose = { closeTask.run() }

        // Posted to the view's queue, so the title is set after onCreate returns; a null name
        // gives an empty title.
        binding.root.post { onControlChanged(controlData) }
        // Download: a package not yet there goes to ControlActivity, which downloads it.
        binding.downloadContainer.setOnClickListener {
            val key = control.key.orEmpty()
            // For key "abc" the check looks for "abc.zip"; the control passed is the current one,
            // which onNewIntent may have replaced.
            lifecycleScope.launch(Dispatchers.IO) { downloadCheckCoroutine(control, "$key.zip", key, "") }
        }
        binding.endOperateContainer.setOnClickListener {
            it.isSelected = !it.isSelected
            // The stored favourite follows the toggle; the observer below keeps the two in step.
            val entity = favoriteEntity
            lifecycleScope.launch(Dispatchers.IO) {
                if (entity != null) viewModel.removeFavorite(entity) else viewModel.likeSource(this@ControlDownloadActivity, control)
            }
        }

        binding.favoriteBg.setOnClickListener {
            startActivity(Intent(this, ControlGuideActivity::class.java))
        }

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // 4. Logging & ViewModels
        val bundle = Bundle()
        val from = LaunchSource.from
        // Cleared right after reading, so a launch source is logged with only one onCreate event.
        LaunchSource.from = null
        if (from != null) {
            bundle.putString("from", from)
        }
        EventReporter.logEvent(bundle, "A_Co_Download_onCreate")

        // Creates the billing view model in this activity's store; the instance is not kept here.
        ViewModelProvider(viewModelStore, BillViewModelFactory(0), defaultViewModelCreationExtras)
            .get(BillingViewModel::class.java)

        AdsConfig.vipState.observe(this) {
            pipAdDelegate.refresh()
        }

        viewModel = ViewModelProvider(
            viewModelStore, AppViewModelFactory(application, 2), defaultViewModelCreationExtras
        ).get(FavoriteModel::class.java)

        viewModel.loadByKey(control.key.orEmpty()).observe(this) {
            favoriteEntity = it
            binding.endOperateContainer.isSelected = it != null
        }

        lifecycleScope.launch(Dispatchers.IO) { checkDownloadFolder(control.key.orEmpty()) }
    }

    override fun onDestroy() {
        super.onDestroy()
        pipManager.release()
        StorageSetupHelper.clear()
    }

    /**
     * Setting the new intent matters because openControlActivity copies extras from getIntent().
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        // Only meaningful values overwrite: a NO_ENTRY entry or a null tab type keeps the current
        // state.
        intent.getApplySuccessListEntry().takeIf { it != NO_ENTRY }?.let { applySuccessListEntry = it }
        intent.getMainTabType()?.let { mainTabType = it }

        val newControl = getIntent()?.getSerializableExtra("EXTRA_CONTROL") as? SourceBrief
        if (newControl == null || newControl.key.isNullOrEmpty() || newControl.packageUrl.isNullOrEmpty()) {
            finish()
        } else {
            val newStorage = newControl.storageKey
            val currentStorage = control.storageKey
            // The same storageKey counts as the same resource, so the screen is left untouched; a
            // different one resets both load flags, retitles and rechecks the folder.
            if (newStorage != currentStorage) {
                control = newControl
                isLoadFinished = false
                isLoadStarted = false
                binding.root.post { onControlChanged(newControl) }
                lifecycleScope.launch(Dispatchers.IO) { checkDownloadFolder(control.key.orEmpty()) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on every resume forwards the user as soon as a download made elsewhere has
        // produced the folder.
        lifecycleScope.launch(Dispatchers.IO) { checkDownloadFolder(control.key.orEmpty()) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a real entry is written, which matches the restore path reading 0 as NO_ENTRY.
        if (applySuccessListEntry != NO_ENTRY) {
            outState.putInt("extra_apply_success_list_entry", applySuccessListEntry)
        }
        mainTabType?.let { outState.putString("extra_main_tab_type", it) }
    }

    // --- Internals ---
    private fun onControlChanged(newControl: SourceBrief) {
        binding.toolbar.title = newControl.name.orEmpty()
    }

    // Returns true when the resource folder for the key is already on disk
    internal suspend fun checkDownloadFolder(key: String): Boolean {
        try {
            val folder = DimenUtil.getDownloadDir(this, key)
            if (!folder.exists() || !folder.isDirectory) return false
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        withContext(Dispatchers.Main) { openControlActivity() }
        return true
    }

    fun openControlActivity() {
        if (isFinishing) return // onCreate's and onResume's checks both find the folder
        // ControlActivity receives the current brief plus every extra of the latest intent, then
        // this screen closes.
        val intent = Intent(this, ControlActivity::class.java)
        intent.putExtra("EXTRA_CONTROL", control)
        intent.copyExtras(getIntent())
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Zero doubles as Bundle.getInt's default, which the restore path relies on.
         */
        const val NO_ENTRY = 0
    }
}
