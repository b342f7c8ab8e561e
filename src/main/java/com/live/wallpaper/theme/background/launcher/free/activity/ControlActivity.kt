/*
 * Shows one control resource passed in the intent, downloads its zip package, and decides whether
 * the user may apply it through premium status, a stored unlock row, or a rewarded or interstitial
 * ad, with a watermark tier that can leave a resource usable but still watermarked. handleIntent
 * must succeed before the rest of onCreate, because it sets the lateinit control and subscribes to
 * that control's download, unlock and favourite LiveData. Every observer and ad callback updates
 * the boolean flags and then calls refreshUnlockViews. refreshUnlockViews turns those flags into
 * panel visibility and hands one action view to showOnlyView, which swaps in the watermark
 * variants while isWatermarkMode holds.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.annotation.SuppressLint
import billing.AdsConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import adshow.InterstitialAds
import analytics.EventLogger
import banner.adBannerHelper
import billing.BillingStatus as BillStatus
import billing.BillingViewModel as BillViewModel
import billing.BillViewModelFactory
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.db.entity.ResourceUnlockStatusEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import databinding.ControlInstallBinding
import app.clicks.DependencyFactory
import app.clicks.LoadingViewModel
import app.dialog.AdLoadingDialog
import dialog.PreviewType
import dialog.WaterMaskUnlockDialog
import extras.IntentParams
import imageres.ImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import prefs.AppUtils
import install.ResInstallHost
import navigation.ApplySuccessNavigator
import pip.PipManager as ShareHelper
import storage.DimenUtil as ResourceFiles
import storage.StorageSetupHelper
import viewext.adjustForBanner
import viewext.alignToBanner
import app.viewmodel.FavoriteModel
import app.viewmodel.ResourceViewModel
import viewmodel.ViewModelFactory

/**
 * Implements ResInstallHost by exposing isDownloading, isUnlocked, onApplySuccess, intentExtraId
 * and intentExtraName, and fetchResources from the state kept below.
 */
class ControlActivity : BaseResInstallActivity(), ResInstallHost {
    lateinit var binding: ControlInstallBinding
    lateinit var control: SourceBrief
    /**
     * Zero means unset. It is restored from saved state only when nonzero and is otherwise read
     * from the intent. It is passed to ApplySuccessNavigator, and the value 3 changes how the ad
     * banner helper is bound.
     */
    var listEntry = 0
    var mainTabType: String? = null

    lateinit var resourceViewModel: ResourceViewModel
    /**
     * These handles are kept so handleIntent can remove their observers before subscribing for a
     * new control; otherwise the old control's unlock row could keep overwriting isWatermarked.
     */
    var statusLiveData: LiveData<*>? = null
    var resourceLiveData: LiveData<*>? = null
    var favoriteStatusLiveData: LiveData<*>? = null
    lateinit var favoriteModel: FavoriteModel
    var favoriteEntity: FavoriteResEntity? = null
    /**
     * Mirrors BillStatus.state, and a null state counts as not premium.
     */
    @JvmField
    var isPremium = false

    /**
     * Set when an unlock status row exists for the control or when an ad unlock finishes without
     * removeWatermark.
     */
    @JvmField
    var isWatermarked = false
    /**
     * Only set by an ad unlock started from the watermark dialog. handleIntent clears it when the
     * control changes.
     */
    var isWatermarkRemoved = false
    /**
     * refreshUnlockViews shows openView only when both this and isFavoriteShown are true;
     * handleIntent resets both for a new control.
     */
    var isPreviewReady = false
    /**
     * Renames the JVM getter so it does not clash with the isDownloading() override on the next
     * line, which has the same signature.
     */
    @get:JvmName("getDownloadingFlag")
    var isDownloading = false
    override fun isDownloading(): Boolean = isDownloading
    var isFavoriteShown = false
    var isLoadingDone = false
    val unlockButtonStyle: Int by lazy { AppUtils.getUnlockButtonStyle() }
    /** Other versions' coin unlock of a control (ControlUnlockEnableTask): the coins it spends from and its price. */
    @JvmField
    var pageIndex = 0
    /**
     * Evaluated on the first getCachedScreenValue call; the cast throws ClassCastException if the
     * factory result is not an Int.
     */
    val cachedScreenValueLazy = lazy { DependencyFactory(4).invoke() as Int }
    fun getCachedScreenValue(): Int = cachedScreenValueLazy.value
    val shareHelper = ShareHelper()
    lateinit var pipAdDelegate: LoadingViewModel

    val allowBack = true

    /**
     * Looser than refreshUnlockViews. With the watermark tier active, isWatermarked alone makes
     * this true even while the watermark is not removed and the unlock panel is still visible.
     */
    override fun isUnlocked(): Boolean = isPremium || isWatermarked
    override fun onApplySuccess() {
        ApplySuccessNavigator.open(this, mainTabType, listEntry)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved value of 0 is treated as absent, so the intent value is used instead; this
        // matches onSaveInstanceState, which never writes 0.
        listEntry = savedInstanceState?.getInt("extra_apply_success_list_entry", 0)?.takeIf { it != 0 }
            ?: IntentParams.getListEntry(intent)
        mainTabType = savedInstanceState?.getString("extra_main_tab_type")
            ?: IntentParams.getMainTabType(intent)
        ControlInstallBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(it.root)
        }
        pipAdDelegate = LoadingViewModel(this) { onApplySuccess() }

        resourceViewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, 3)
        )[ResourceViewModel::class.java]
        ViewModelProvider(
            this,
            BillViewModelFactory(0)
        )[BillViewModel::class.java]
        BillStatus.state.observe(this) { premium ->
            isPremium = premium == true
            refreshUnlockViews()
        }

        favoriteModel = ViewModelProvider(
            this,
            ViewModelFactory(
                application,
                2
            )
        )[FavoriteModel::class.java]

        resourceViewModel.unlockedResources.observe(this) { refreshUnlockViews() }

        // A false result means handleIntent has already called finish() for a missing or keyless
        // control. Returning here skips the setup below, which reads control and would throw on
        // the uninitialized lateinit.
        if (!handleIntent(intent)) return
        adBannerHelper().bind(binding.root, binding.adEntryButton, binding.favoriteIcon, listEntry == 3)

        binding.toolbar.let { toolbar ->
            val lp = toolbar.layoutParams as ViewGroup.MarginLayoutParams
            // The toolbar top margin is the larger of 24dp and the system status bar height. For
            // example, at density 2.75, 24dp gives 66px, so a 63px status bar yields 66px. A
            // missing status_bar_height resource gives 0 and leaves the 24dp value.
            val minHeight =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    resources.displayMetrics
                ).toInt()
            @SuppressLint("InternalInsetResource", "DiscouragedApi")
            val systemTop = resources.getIdentifier("status_bar_height", "dimen", "android")
                .takeIf { it > 0 }?.let(resources::getDimensionPixelSize) ?: 0
            lp.topMargin = if (minHeight < systemTop) systemTop else minHeight
            toolbar.layoutParams = lp
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        lifecycle.addObserver(binding.bannerView)
        StorageSetupHelper.init(applicationContext)
        shareHelper.attach(this, binding.root)
        // The banner space and the panel offsets are only adjusted when ads are shown, so the
        // banner does not cover the apply and unlock panels.
        if (!AdsConfig.isAdFree()) {
            adjustForBanner(binding.bannerSpace)
            shareHelper.loadBanner(this)
            alignToBanner(binding.applyPanel)
            val unlockPanel = binding.unlockPanel
            val bottomOffset = unlockPanel.resources.getDimensionPixelSize(2131166129)
            (unlockPanel.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = bottomOffset
                unlockPanel.layoutParams = it
            }
        }
        val openVip = com.facebook.internal.x_2(pipAdDelegate::startOpenVip)
        shareHelper.getBannerController().clickListener = { openVip.run() }
        val localControl = control
        // handleIntent already posted a download for this control during first creation, so this
        // second post finds isDownloading set and returns early. localControl fixes which control
        // is downloaded even if handleIntent replaces control before the post runs.
        binding.root.post { startDownload(localControl) }
        binding.watermarkUnlockButton.setOnClickListener { showWaterMaskUnlock() }
        binding.adUnlockButton.setOnClickListener { requestUnlock(true) }
        binding.testResReportView.resKey = control.key ?: ""
        // The test report view is visible only when testResourceCode equals 1.
        binding.testResReportView.visibility = if (ThemeApplication.testResourceCode != 1) View.GONE else View.VISIBLE
        binding.applyButton.setOnClickListener { startDownload(control) }
        binding.openView.setOnClickListener { launchInstalledControl(false) }
        binding.watermarkApplyButton.setOnClickListener { launchInstalledControl(true) }
        // Forwards to pagAnimationView's click listener, so both views end in musicLaunchPrimary.
        binding.watermarkOpenView.setOnClickListener { binding.pagAnimationView.performClick() }
        binding.adEntryButton.setOnClickListener { finish() }
        binding.favoriteIcon.setOnClickListener {
            // The favourite icon only launches when the permission check reports it may proceed;
            // pagAnimationView launches without that check.
            if (ensureMusicPermissionIfNeeded()) {
                musicLaunchPrimary()
            }
        }
        binding.pagAnimationView.setOnClickListener { musicLaunchPrimary() }
        com.bumptech.glide.c_2.h0("first_card_click", this, null)
        EventLogger.log("A_Co_Install_onCreate")
        binding.bannerView.setClickAdListener(this::pushAdDelegateValue)
        // The companion field outlives the activity, so the preference is read once per process,
        // on the first creation that finds it null.
        if (finishedFirstAccidentalTouch == null) {
            val sp = applicationContext.getSharedPreferences(
                "ad_mediation_prefs",
                Context.MODE_PRIVATE
            )
            finishedFirstAccidentalTouch = sp.getBoolean(
                "PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE",
                false
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shareHelper.release()
        StorageSetupHelper.clear()
    }

    /**
     * The intent is replaced before the extras are read. handleIntent runs only once views exist,
     * because it writes to binding. If the new intent has no usable control, handleIntent finishes
     * the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        readIntentExtras(intent)
        if (::binding.isInitialized) {
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // resumeTask runs on the IO dispatcher, so any view work it needs must switch back to the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            resumeTask(this@ControlActivity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (listEntry != 0) {
            outState.putInt("extra_apply_success_list_entry", listEntry)
        }
        mainTabType?.let { outState.putString("extra_main_tab_type", it) }
    }

    override val intentExtraId: Int get() = listEntry
    override val intentExtraName: String? get() = mainTabType

    /**
     * The inserted row is what the statusLiveData observer in handleIntent turns into
     * isWatermarked = true. The refresh switches to Main because views may only be touched on the
     * main thread.
     */
    override suspend fun fetchResources() {
        resourceViewModel.insertUnlockStatus(ResourceUnlockStatusEntity(control.key ?: ""))
        withContext(Dispatchers.Main) {
            refreshUnlockViews()
        }
    }

    /**
     * Returns false when the directory is missing, is not a directory, or its lookup throws. Views
     * are refreshed on Main only when the check succeeds.
     */
    suspend fun resourceDirectoryCheck(key: String): Boolean {
        try {
            val dir = ResourceFiles.getResourceDir(this, key)
            if (!dir.exists() || !dir.isDirectory) {
                return false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        withContext(Dispatchers.Main) {
            refreshUnlockViews()
        }
        return true
    }

    fun setIconResource(resId: Int) {
        binding.applyButton.setImageResource(resId)
        binding.watermarkApplyButton.setImageResource(resId)
    }

    /**
     * Tries a ready rewarded ad first, then a ready interstitial, then a loading dialog, and
     * finally a toast. The button is disabled to block repeat taps and re-enabled on every path. A
     * rewarded ad unlocks only if it reports a reward, while a closed interstitial always unlocks.
     */
    fun requestUnlock(showLoading: Boolean, removeWatermark: Boolean = false) {
        binding.adUnlockButton.isEnabled = false
        // removeWatermark selects which flag the unlock sets. Calls from the watermark dialog
        // clear the watermark, and the plain ad button only grants the watermarked unlock.
        val onUnlocked = {
            if (removeWatermark) isWatermarkRemoved = true else isWatermarked = true
            refreshUnlockViews()
        }
        if (AdManager.getInstance(this).rewardedController.isReady()) {
            val onRewardClosed = { rewarded: Boolean ->
                binding.adUnlockButton.isEnabled = true
                if (rewarded) onUnlocked()
            }
            val bundle = Bundle()
            bundle.putString("from", "control_ad_unlock")
            EventLogger.logWithParams(bundle, "A_AdReward_ShouldShow")
            AdManager.getInstance(this).rewardedController.show(this) { rewarded: Boolean -> onRewardClosed(rewarded) }
        } else if (AdManager.getInstance(this).interstitialController.isReady()) {
            InterstitialAds.show(this, null, "control_ad_unlock") {
                binding.adUnlockButton.isEnabled = true
                onUnlocked()
            }
        } else if (showLoading) {
            // The retry passes showLoading = false, so at most one dialog appears. If neither ad
            // is ready after the dialog, the retry ends in the toast branch instead of opening
            // another dialog.
            val dialog = AdLoadingDialog()
            dialog.callback = { requestUnlock(false, removeWatermark) }
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "AdLoading")
            binding.adUnlockButton.isEnabled = true
        } else {
            Toast.makeText(this, 2132018173, Toast.LENGTH_SHORT).show()
            binding.adUnlockButton.isEnabled = true
        }
    }

    /**
     * Confirming the dialog runs an ad unlock with removeWatermark = true, which sets
     * isWatermarkRemoved on success.
     */
    fun showWaterMaskUnlock() {
        val dialog = WaterMaskUnlockDialog.newInstance(
            control.preview,
            PreviewType.CONTROL_WALLPAPER_LIVE,
            0,
            emptyList()
        ) { requestUnlock(true, true) }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "WaterMaskUnlock")
    }

    /**
     * Only a nonzero entry or a non-null tab type overwrites the current values, so an intent
     * without these extras keeps the previous ones.
     */
    fun readIntentExtras(intent: Intent) {
        IntentParams.getListEntry(intent).takeIf { it != 0 }?.let { listEntry = it }
        IntentParams.getMainTabType(intent)?.let { mainTabType = it }
    }

    fun refreshUnlockViews() {
        val watermarkTier = hasWatermarkTier(AppUtils.getUnlockMode())
        val watermarkMode = isWatermarkMode()
        // For example, with the watermark tier active, isWatermarked true, no removal and no
        // premium, this is false and the unlock panel stays visible. With the tier inactive,
        // isWatermarked alone unlocks.
        val unlocked = isPremium || (isWatermarked && (!watermarkTier || isWatermarkRemoved))
        binding.unlockPanel.visibility = if (unlocked) View.GONE else View.VISIBLE
        binding.applyPanel.visibility = if (unlocked) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the layout space of the watermark button and hint when
        // they are hidden.
        val watermarkUnlockVisibility = if (watermarkMode) View.VISIBLE else View.INVISIBLE
        binding.watermarkUnlockButton.visibility = watermarkUnlockVisibility
        binding.watermarkUnlockHint.visibility = watermarkUnlockVisibility
        applyUnlockButtonStyle(binding.unlockButtons, AppUtils.getUnlockMode(), unlockButtonStyle, watermarkMode)
        applyWatermarkButtonWidths(binding.watermarkUnlockButton, binding.adUnlockButton, watermarkMode)
        // The priority is openView, then progress text, then the apply button, so an in-progress
        // download never hides a ready open action.
        showOnlyView(
            when {
                isPreviewReady && isFavoriteShown -> binding.openView
                isDownloading -> binding.progressText
                else -> binding.applyButton
            }
        )
    }

    /**
     * In watermark mode, progressText and openView map to their watermark counterparts, and any
     * other view maps to watermarkApplyButton. Outside watermark mode, all watermark variants are
     * hidden.
     */
    fun showOnlyView(view: View) {
        if (isWatermarkMode()) {
            // In watermark mode the watermark variants of the action views are shown instead
            binding.applyButton.visibility = View.GONE
            binding.openView.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            if (view == binding.progressText) {
                binding.watermarkApplyButton.visibility = View.GONE
                binding.watermarkOpenView.visibility = View.GONE
                binding.watermarkProgressText.visibility = View.VISIBLE
            } else if (view == binding.openView) {
                binding.watermarkApplyButton.visibility = View.GONE
                binding.watermarkOpenView.visibility = View.VISIBLE
                binding.watermarkProgressText.visibility = View.GONE
            } else {
                binding.watermarkApplyButton.visibility = View.VISIBLE
                binding.watermarkOpenView.visibility = View.GONE
                binding.watermarkProgressText.visibility = View.GONE
            }
        } else {
            binding.applyButton.visibility = if (view == binding.applyButton) View.VISIBLE else View.GONE
            binding.openView.visibility = if (view == binding.openView) View.VISIBLE else View.GONE
            binding.progressText.visibility = if (view == binding.progressText) View.VISIBLE else View.GONE
            binding.watermarkApplyButton.visibility = View.GONE
            binding.watermarkOpenView.visibility = View.GONE
            binding.watermarkProgressText.visibility = View.GONE
        }
    }

    fun handleIntent(intent: Intent): Boolean {
        readIntentExtras(intent)
        // An intent without a SourceBrief, or with a null or empty key, finishes the activity and
        // returns false.
        val newControl = (intent.getSerializableExtra("EXTRA_CONTROL") as? SourceBrief)
            ?.takeIf { it.key?.isNotEmpty() == true }
            ?: return false.also { finish() }
        // The control counts as the same only if both key and storageKey match. In that case only
        // the extras are updated, with no state reset, re-subscription or new download.
        val sameControl = ::control.isInitialized && control.key == newControl.key &&
            control.storageKey == newControl.storageKey
        control = newControl
        if (!sameControl) {
            isPreviewReady = false
            isDownloading = false
            isFavoriteShown = false
            isWatermarked = false
            isWatermarkRemoved = false
            isLoadingDone = false
            favoriteEntity = null
            binding.favoriteIcon.isSelected = false
            StorageSetupHelper.clear()
            shareHelper.reset(binding.root, ImageSource.fromResource(2131230972), this)
            binding.applyButton.isEnabled = true
            setIconResource(2131231674)
            showOnlyView(binding.applyButton)
            resourceLiveData?.removeObservers(this)
            statusLiveData?.removeObservers(this)
            favoriteStatusLiveData?.removeObservers(this)
            // The download LiveData key is "Control" plus the control key.
            resourceLiveData = resourceViewModel.getDownloadLiveData("Control${control.key ?: ""}")
                .also { it.observe(this) { refreshUnlockViews() } }
            statusLiveData = resourceViewModel.getUnlockStatusLiveData(control.key ?: "")
                .also {
                    it.observe(this) { status ->
                        isWatermarked = status != null
                        refreshUnlockViews()
                    }
                }
            favoriteStatusLiveData = favoriteModel.getFavoriteLiveData(
                control.key ?: ""
            ).also {
                it.observe(this) { entity ->
                    favoriteEntity = entity
                    binding.favoriteIcon.isSelected = entity != null
                }
            }
            val localControl = control
            binding.root.post { startDownload(localControl) }
            binding.testResReportView.resKey = control.key ?: ""
            binding.testResReportView.visibility = if (ThemeApplication.testResourceCode != 1) View.GONE else View.VISIBLE
            refreshUnlockViews()
            // unlockTask is launched on IO after the new subscriptions and the first refresh are
            // in place.
            lifecycleScope.launch(Dispatchers.IO) {
                unlockTask(this@ControlActivity)
            }
        }
        return true
    }

    /**
     * The isDownloading guard drops duplicate requests, and the flag is only cleared here when
     * handleIntent switches control. A missing key or URL, or a URL not ending in the
     * case-sensitive ".zip", shows a toast and closes the screen.
     */
    fun startDownload(control: SourceBrief) {
        if (isDownloading) return
        val key = control.key
        val url = control.packageUrl
        val storageDir = ResourceFiles.getStorageRoot(this)
        if (key.isNullOrEmpty() || url.isNullOrEmpty() || !url.endsWith(".zip")) {
            Toast.makeText(this, 2132017463, Toast.LENGTH_LONG).show()
            finish(); return
        }
        binding.applyButton.isEnabled = false
        // The flag is set before the coroutine starts, so a request posted right after this one
        // returns at the guard.
        isDownloading = true
        showOnlyView(binding.progressText)
        binding.progressText.text = "0%"
        binding.watermarkProgressText.text = "0%"
        lifecycleScope.launch(Dispatchers.IO) {
            downloadTask(this@ControlActivity, control, url, storageDir)
        }
    }

    // Unlocked by the watermark tier but the watermark is not removed yet
    fun isWatermarkMode(): Boolean {
        // When this is true, the unlocked check in refreshUnlockViews is false, so watermark mode
        // always coincides with a visible unlock panel.
        return hasWatermarkTier(AppUtils.getUnlockMode()) && isWatermarked && !isPremium && !isWatermarkRemoved
    }

    companion object {
        @JvmField
        var isRunning = false

        @JvmField
        var finishedFirstAccidentalTouch: Boolean? = null
    }
}
