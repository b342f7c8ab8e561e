/*
 * Shows a preview of one wallpaper resource from the launch intent, controls whether it is
 * unlocked, and then downloads and applies it. onCreate restores the entry index and main tab
 * type, builds the binding, gets the resource, billing and favourite view models from this
 * activity's store, and calls handleIntent, stopping early if that already finished the screen.
 * handleIntent resets per-resource state only when the key or storage key changes, re-subscribes
 * three LiveData sources for the new key and loads the preview on the IO dispatcher.
 * refreshUnlockState and showActionView work out which buttons are visible from the unlock flags,
 * resourceSelected and isSecondaryLayout. requestAdUnlock and startDownload hand the remaining
 * work to callbacks and coroutine tasks.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.dispatch.ActionDispatcher
import app.ads4.AdHelper
import billing.AdsConfig
import adloading.AdLoadingCallback
import app.ads2.AdManager
import ads.revenue.EventReporter
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import billing.BillViewModelFactory
import billing.BillingStatus
import billing.BillingViewModel
import clicks.DebounceClickListener
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import config.AppConfig
import app.ads4.RemoteConfig
import databinding.ActivityWallpaperBinding
import app.dialog.AdLoadingDialog
import dialog.PreviewType
import dialog.WaterMaskUnlockDialog
import extras.LaunchExtras
import install.ResInstallHost
import interstitial.InterstitialCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import navigation.ApplySuccessNavigator
import preview.PreviewDecorators
import reward.RewardCallback
import session.SessionState
import storage.StorageSetupHelper as PreviewResources
import storage.WallpaperFiles
import tracking.ShowSource as EntrySource
import ui.AdRewardCallback
import app.clicks.CallbackRunnable
import ui.DefaultValueProvider
import ui.DownloadWallpaperTask
import ui.InstallCompletedTask
import fragments.LiveDataObserverWrapper as LiveDataObserver
import ui.LoadAiWallpaperTask
import ui.LoadWallpaperTask
import app.clicks.LoadingViewModel as PipAdDelegate
import ui.ShowBitmapTask
import ui.WallpaperClickListener
import ui.WallpaperObservers
import app.viewmodel.FavoriteModel
import app.viewmodel.ResourceViewModel
import viewmodel.ViewModelFactory
import views.ViewTweaks
import vip.UnlockConfig
import watermark.WaterMaskCallback
import java.io.File
import kotlin.jvm.internal.Ref

private typealias WidgetLiveData = LiveData<*>

class WallpaperActivity : BaseResInstallActivity(), ResInstallHost {
    // Always true, and it is the value that isWallpaper reports.
    val wallpaperRes: Boolean = true

    // Computed once by DefaultValueProvider on first read and served through unlockValue to style
    // the unlock button text.
    val lazyValue: Lazy<Int> = lazy(DefaultValueProvider(11))

    lateinit var binding: ActivityWallpaperBinding
    // Built in onCreate and wrapped in the debounced click handler on the preview image.
    lateinit var pipAdDelegate: PipAdDelegate
    lateinit var resourceViewModel: ResourceViewModel
    @JvmField
    var unusedCount: Int = 0
    // One of three flags that make isUnlocked true, and it also cancels the watermark option in
    // showWatermarkOption.
    @JvmField
    var adUnlocked = false
    // Picks the mini apply button's icon in showActionView and is reset to false whenever a
    // different resource is loaded.
    var resourceSelected = false
    // Reported as isDownloading. startDownload returns at once while it is true, and
    // refreshUnlockState shows the progress view instead of the apply button.
    var isSecondaryLayout = false
    // When set without adUnlocked or canUse, the locked layout can still show if the current mode
    // has a watermark tier and tierFlag is false.
    var watermarkUnlocked = false
    // Clears the remaining lock in tier modes and hides the watermark option, and it is reset on
    // each new resource.
    @JvmField
    var tierFlag = false
    // Read from the EXTRA_CAN_USE extra. When true the screen counts as unlocked whatever the
    // other flags say.
    var canUse = false
    // The resource now shown. Its key selects the three LiveData sources, the state set in
    // fetchResources and the report view.
    var sourceBrief: SourceBrief? = null
    lateinit var favoriteModel: FavoriteModel
    var favoriteLoaded = false
    var favoriteEntity: FavoriteResEntity? = null
    // The three sources are kept so handleIntent can detach their observers before subscribing to
    // a new key, which stops an earlier resource's updates from reaching this screen.
    var liveData1: WidgetLiveData? = null
    var liveData2: WidgetLiveData? = null
    var liveData3: WidgetLiveData? = null
    // Taken from EXTRA_AI. It chooses LoadAiWallpaperTask over LoadWallpaperTask and the AI
    // directory in loadCachedBitmap.
    var aiMode = false
    // Zero means no entry. A nonzero value is saved across recreation and passed to
    // ApplySuccessNavigator.
    var entryIndex: Int = 0
    var mainTabType: String? = null
    // Recycled and cleared both in onDestroy and when handleIntent switches to another resource.
    var cachedBitmap: Bitmap? = null
    var isRestored = false
    /** Set once a picture is ready (WallpaperPreviewApplier, another version's; nothing here reads it). */
    var seekStatus = false

    override fun onApplySuccess() {
        ApplySuccessNavigator.open(this, mainTabType, entryIndex)
    }

    override fun isWallpaper(): Boolean = wallpaperRes

    // Any one of the three flags is enough, so canUse alone unlocks the screen even with no ad
    // watched.
    override fun isUnlocked(): Boolean =
        adUnlocked || watermarkUnlocked || canUse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isRestored = savedInstanceState != null
        val launchIntent = intent
        // A saved nonzero entry wins, and zero or a missing key falls back to the intent. For
        // example, saved 4 gives 4, while nothing saved and an intent entry of 2 gives 2.
        entryIndex = if (savedInstanceState != null) {
            savedInstanceState.getInt("extra_apply_success_list_entry", 0)
                .takeIf { it != 0 } ?: LaunchExtras.entryOf(launchIntent)
        } else {
            LaunchExtras.entryOf(launchIntent)
        }
        mainTabType = savedInstanceState?.getString("extra_main_tab_type") ?: LaunchExtras.mainTabOf(launchIntent)
        val window: Window = getWindow()
        try {
            // The secure flag is set only when both config checks pass. Any exception is swallowed
            // so that the screen still opens.
            if (AppConfig.protectionEnabled) {
                if (RemoteConfig.getInstance().isScreenshotBlocked()) {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
            }
        } catch (_: Exception) {
        }
        val inflate: ActivityWallpaperBinding = ActivityWallpaperBinding.inflate(
            layoutInflater, null, false
        )
        binding = inflate
        setContentView(inflate.root)
        pipAdDelegate = PipAdDelegate(this, ActionDispatcher(this, 24))
        val d = ViewModelFactory(application, 3)
        // Looking up with the DefaultKey prefix plus the qualified name gives the same
        // per-activity instance that a type-based get would return, so it survives configuration
        // changes.
        val a2 = ViewModelProvider(viewModelStore, d, defaultViewModelCreationExtras)
        var className1: String? = ResourceViewModel::class.qualifiedName
        if (className1 == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        resourceViewModel = a2.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(className1),
            ResourceViewModel::class.java
        )
        // The number passed to WallpaperObservers picks which handler reacts. Session state uses
        // 0, billing 1 and the three per-resource sources 2 to 4.
        SessionState.get().liveData.observe(this, LiveDataObserver(14, WallpaperObservers(this, 0)))
        val factory = BillViewModelFactory(0)
        val a4 = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val qualifiedName = BillingViewModel::class.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The billing view model is created in this activity's store so that it lives as long as
        // the screen.
        a4.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(qualifiedName), BillingViewModel::class.java)
        BillingStatus.state.observe(this, LiveDataObserver(14, WallpaperObservers(this, 1)))
        val d1 = ViewModelFactory(application, 2)
        val a5 = ViewModelProvider(viewModelStore, d1, defaultViewModelCreationExtras)
        className1 = FavoriteModel::class.qualifiedName
        if (className1 == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        favoriteModel = a5.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(className1),
            FavoriteModel::class.java
        )
        // A false result means handleIntent has already called finish, so the views are not wired.
        if (!handleIntent(getIntent())) {
            return
        }
        // True only when the screen was entered with entry index 4, and this is passed to the
        // decorator.
        val z = entryIndex == 4
        PreviewDecorators.get().decorate(
            binding.root,
            binding.topActionButton as ImageView,
            binding.favoriteButton,
            z
        )
        // These icon, container and top-margin adjustments are applied only when the user is not
        // ad-free.
        if (!AdsConfig.isAdFree()) {
            ViewTweaks.adjustIcon(binding.adBadgeImage as ImageView)
            ViewTweaks.adjustContainer(binding.unlockLayout)
            val tvSettingTips: View = binding.lockedLayout
            val topPx: Int = tvSettingTips.resources.getDimensionPixelSize(2131166129)
            val layoutParams = tvSettingTips.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            if (layoutParams != null) {
                layoutParams.topMargin = topPx
                tvSettingTips.layoutParams = layoutParams
            }
        }
        // Paired with release in onDestroy and in handleIntent when the resource changes.
        PreviewResources.prepare(applicationContext)
        val marginParams: ViewGroup.MarginLayoutParams =
            binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Unit 1 is dip, so this is 24dp. The toolbar's top margin is the larger of that and the
        // status bar height. For example, at density 2.75 that is 66px against a 63px bar, giving
        // 66.
        val topPx1: Int = TypedValue.applyDimension(
            1, 24f, resources.displayMetrics
        ).toInt()
        var size: Int = 0
        val identifier: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            size = resources.getDimensionPixelSize(identifier)
        }
        marginParams.topMargin = if (topPx1 < size) size else topPx1
        binding.toolbar.layoutParams = marginParams
        val iVBottomTip: View = binding.previewImage
        val delegate: PipAdDelegate = pipAdDelegate
        val j = com.facebook.internal.x_2(ActionDispatcher(delegate, 21))
        // Holder shared with the listener to throttle repeated taps
        val lastClick = kotlin.jvm.internal.Ref.LongRef()
        iVBottomTip.setOnClickListener(DebounceClickListener(lastClick, iVBottomTip, j, 3))
        // Each button gets its own WallpaperClickListener kind, and the same activity instance is
        // passed so each handler can reach this screen's state.
        binding.watermarkUnlockButton.setOnClickListener(WallpaperClickListener(this, 6))
        binding.unlockButtonText.applyUnlockButtonStyle(
            UnlockConfig.currentMode(),
            unlockValue()
        )
        binding.adUnlockButton.setOnClickListener(WallpaperClickListener(this, 7))
        binding.toolbar.setNavigationOnClickListener(WallpaperClickListener(this, 0))
        (binding.topActionButton as ImageView).setOnClickListener(WallpaperClickListener(this, 1))
        binding.favoriteButton.setOnClickListener(WallpaperClickListener(this, 2))
        binding.applyButton.setOnClickListener(WallpaperClickListener(this, 3))
        binding.miniApplyButton.setOnClickListener(WallpaperClickListener(this, 4))
        binding.miniActionView.setOnClickListener(WallpaperClickListener(this, 5))
        com.bumptech.glide.c_2.h0(
            "first_card_click", this, null
        )
        val bundle: Bundle = Bundle()
        // The pending source is read once and cleared so that a later open does not report a stale
        // "from" value.
        val str: String? = EntrySource.pendingFrom
        EntrySource.pendingFrom = null
        str?.let {
            bundle.putString("from", it)
        }
        EventReporter.logEvent(bundle, "A_Wa_Install_onCreate")
        // The banner ad follows this activity's lifecycle events from here on.
        this.lifecycle.addObserver(binding.bannerAd)
    }

    // Frees the preview resources and the decoded bitmap. runCatching keeps a failing recycle from
    // interrupting teardown.
    override fun onDestroy() {
        super.onDestroy()
        PreviewResources.release()
        cachedBitmap?.let { b: Bitmap ->
            if (!b.isRecycled) {
                runCatching { b.recycle() }
            }
        }
        cachedBitmap = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the new launch data.
        setIntent(intent)
        readLaunchExtras(intent)
        // handleIntent writes to binding views, so it runs only once onCreate has inflated the
        // binding.
        if (::binding.isInitialized) {
            handleIntent(intent)
        }
    }

    // The entry is saved only when nonzero, matching onCreate's rule that zero means "use the
    // intent".
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (entryIndex != 0) {
            outState.putInt("extra_apply_success_list_entry", entryIndex)
        }
        mainTabType?.let { outState.putString("extra_main_tab_type", it) }
    }

    override fun applySuccessListEntry(): Int = entryIndex

    override fun currentMainTabType(): String? = mainTabType

    override fun isDownloading(): Boolean =
        isSecondaryLayout

    // Records state 0 for the current key, using an empty key when there is no resource, then runs
    // InstallCompletedTask on the main thread.
    override suspend fun fetchResources() {
        val manager: ResourceViewModel = resourceViewModel
        val data: SourceBrief? = sourceBrief
        manager.setState(0, data?.key ?: "")
        withContext(Dispatchers.Main, InstallCompletedTask(this, null))
    }

    // A nonzero entry replaces the current one and a null tab keeps the old tab. For example,
    // current 4 with an intent entry of 0 stays 4.
    fun readLaunchExtras(intent: Intent) {
        val idx: Int = LaunchExtras.entryOf(intent)
        entryIndex = idx.takeIf { it != 0 } ?: entryIndex
        mainTabType = LaunchExtras.mainTabOf(intent) ?: mainTabType
    }

    // Returns false after finishing when the intent carries no SourceBrief or its key is null or
    // empty. Otherwise it returns true.
    fun handleIntent(intent: Intent): Boolean {
        readLaunchExtras(intent)
        val brief = intent.getSerializableExtra(
            "EXTRA_WALLPAPER"
        ) as? SourceBrief
        if (brief == null || brief.key.isNullOrEmpty()) {
            finish()
            return false
        } else {
            aiMode = intent.getBooleanExtra("EXTRA_AI", false)
            canUse = intent.getBooleanExtra("EXTRA_CAN_USE", false)
            // The same key and storage key count as the same resource, so re-delivering it keeps
            // the flags, observers and loaded picture. aiMode and canUse are still updated above.
            val flag4: Boolean = sourceBrief?.key == brief.key && sourceBrief?.storageKey == brief.storageKey
            sourceBrief = brief
            resourceName = brief.name
            if (!flag4) {
                val z = false
                resourceSelected = z
                isSecondaryLayout = z
                watermarkUnlocked = z
                tierFlag = z
                favoriteLoaded = z
                favoriteEntity = null
                binding.favoriteButton.isSelected = z
                cachedBitmap?.let { b: Bitmap ->
                    if (!b.isRecycled) {
                        runCatching { b.recycle() }
                    }
                }
                cachedBitmap = null
                PreviewResources.release()
                // A placeholder drawable goes into both image views, and the request is cloned so
                // the second target gets its own request.
                val bitmapRequestBuilder =
                    com.bumptech.glide.Glide.with(this).load(2131230972)
                bitmapRequestBuilder.into(binding.previewImage)
                val copy = bitmapRequestBuilder.clone()
                copy.into(binding.backgroundImage)
                // The apply button is re-enabled because startDownload may have disabled it for a
                // previous resource.
                binding.applyButton.isEnabled = true
                binding.applyButton.setImageResource(2131231674)
                PreviewDecorators.get()
                showActionView(binding.applyButton)
                // The old key's observers are removed before the new sources are subscribed.
                liveData1?.removeObservers(this)
                liveData2?.removeObservers(this)
                liveData3?.removeObservers(this)

                val manager: ResourceViewModel = resourceViewModel
                // The download-progress source is keyed by "Wallpaper" plus the resource key, and
                // an empty key is used when there is none.
                val data1: WidgetLiveData = manager.liveDataFor("Wallpaper"
                    .plus(sourceBrief?.key ?: ""))
                liveData1 = data1
                data1.observe(this, LiveDataObserver(14, WallpaperObservers(this, 2)))

                val data2: WidgetLiveData = manager.statusLiveData(sourceBrief?.key ?: "")
                liveData2 = data2
                data2.observe(this, LiveDataObserver(14, WallpaperObservers(this, 3)))

                val modelFavorite: FavoriteModel = favoriteModel
                val data3: WidgetLiveData = modelFavorite.favoriteLiveData(sourceBrief?.key ?: "")
                liveData3 = data3
                data3.observe(this, LiveDataObserver(14, WallpaperObservers(this, 4)))

                val thumb: String? = brief.thumb
                // Posting defers the thumbnail work to the main thread's queue until after the
                // current setup returns.
                binding.root.post(CallbackRunnable(5, this, thumb))

                val resKey: String? = brief.key
                binding.resReportView.resKey = resKey ?: ""

                // The report view is visible only when debugMode equals 1, and gone otherwise.
                val visibility: Int = if (ThemeApplication.debugMode != 1) 8 else 0
                binding.resReportView.visibility = visibility
                // Runs before the load starts so the lock and button layout match the reset flags
                // straight away.
                refreshUnlockState()
                if (aiMode) {
                    lifecycleScope.launch(
                        Dispatchers.IO,
                        block = LoadAiWallpaperTask(this, brief, null)
                    )
                } else {
                    lifecycleScope.launch(
                        Dispatchers.IO,
                        block = LoadWallpaperTask(this, brief, null)
                    )
                }
            }
            return true
        }
    }

    // The screen is locked unless adUnlocked or canUse is set, or watermarkUnlocked is set with no
    // pending tier. For example, with watermark unlocked, a tier mode and tierFlag false, it stays
    // locked and the watermark button becomes invisible.
    fun refreshUnlockState() {
        val flag2: Boolean = hasWatermarkTier(UnlockConfig.currentMode())
        val flag3: Boolean = showWatermarkOption()
        val flag: Boolean = !adUnlocked && !canUse && (!watermarkUnlocked || (flag2 && !tierFlag))
        binding.lockedLayout.visibility = if (flag) 0 else 8
        binding.unlockLayout.visibility = if (flag) 8 else 0
        // INVISIBLE (4) rather than GONE keeps the button's space in the layout when the watermark
        // option takes over.
        val visibility: Int = if (flag3) 4 else 0
        binding.watermarkUnlockButton.visibility = visibility
        binding.watermarkTipText.visibility = visibility
        binding.unlockButtonText.applyUnlockButtonStyle(
            UnlockConfig.currentMode(), unlockValue(), flag3
        )
        applyWatermarkButtonWidths(binding.watermarkUnlockButton, binding.adUnlockButton, flag3)
        // The progress view is chosen while a download is running, otherwise the apply button.
        showActionView(if (isSecondaryLayout) binding.progressText else binding.applyButton)
    }

    // Uses two layouts: the compact mini buttons when the watermark option is active, and the full
    // apply button and progress text otherwise. selectedView is compared by identity with
    // progressText.
    fun showActionView(selectedView: View) {
        if (showWatermarkOption()) {
            binding.applyButton.visibility = View.GONE
            binding.progressText.visibility = View.GONE
            PreviewDecorators.get()
            if (selectedView == binding.progressText) {
                binding.miniApplyButton.visibility = View.GONE
                binding.miniActionView.visibility = View.GONE
                binding.miniProgressText.visibility = View.VISIBLE
            } else if (resourceSelected) {
                PreviewDecorators.get()
                val miniApply = binding.miniApplyButton
                miniApply.visibility = View.VISIBLE
                // The mini apply icon differs according to whether the resource is already
                // selected.
                miniApply.setImageResource(2131231733)
                binding.miniActionView.visibility = View.GONE
                binding.miniProgressText.visibility = View.GONE
            } else {
                PreviewDecorators.get()
                val miniApply = binding.miniApplyButton
                miniApply.visibility = View.VISIBLE
                miniApply.setImageResource(2131231674)
                binding.miniActionView.visibility = View.GONE
                binding.miniProgressText.visibility = View.GONE
            }
            return
        }
        // In the full layout all three mini views are hidden first, so only the apply button or
        // the progress text shows.
        binding.miniApplyButton.visibility = View.GONE
        binding.miniActionView.visibility = View.GONE
        binding.miniProgressText.visibility = View.GONE
        if (selectedView == binding.progressText) {
            binding.applyButton.visibility = View.GONE
            binding.progressText.visibility = View.VISIBLE
            PreviewDecorators.get()
            return
        }
        binding.applyButton.visibility = View.VISIBLE
        binding.progressText.visibility = View.GONE
        if (resourceSelected) {
            PreviewDecorators.get()
            return
        }
        PreviewDecorators.get()
    }

    fun unlockValue(): Int =
        lazyValue.value

    // True only in a tier mode where the watermark was unlocked and none of adUnlocked, canUse or
    // tierFlag is set.
    fun showWatermarkOption(): Boolean {
        return hasWatermarkTier(
            UnlockConfig.currentMode()
        ) && watermarkUnlocked && !adUnlocked && !canUse && !tierFlag
    }

    // Ignored while a download is in progress. The wallpaper directory is resolved on first use
    // and kept in WallpaperFiles, and the archive is downloaded to tmp.zip inside it.
    fun startDownload(brief: SourceBrief?) {
        if (isSecondaryLayout) {
            return
        }
        val key: String? = brief?.key
        val packageUrl: String? = brief?.packageUrl
        if (WallpaperFiles.wallpaperDir.length == 0) {
            WallpaperFiles.wallpaperDir = WallpaperFiles.resolveDir(
                this, "wallpaper", null
            )
        }
        val zipFile: String = WallpaperFiles.wallpaperDir.plus("/tmp.zip")
        // Needs a non-empty key and a package URL ending in ".zip". For example, "x/pack.zip"
        // starts a download, while "x/pack.mp4" shows a toast and closes the screen.
        if (!key.isNullOrEmpty() && packageUrl != null && packageUrl.endsWith(".zip")) {
            val activityWallpaperBinding: ActivityWallpaperBinding = binding
            // Disabling apply and resetting both progress labels to 0% happens before the IO task
            // starts, so a second tap cannot start another download.
            activityWallpaperBinding.applyButton.isEnabled = false
            val cellView: View = activityWallpaperBinding.progressText
            showActionView(cellView)
            activityWallpaperBinding.progressText.text = "0%"
            activityWallpaperBinding.miniProgressText.text = "0%"
            lifecycleScope.launch(
                Dispatchers.IO,
                block = DownloadWallpaperTask(
                    this,
                    brief, packageUrl, zipFile, null
                )
            )
        } else {
            Toast.makeText(this, 2132017463, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    // The dialog cannot be dismissed by back or outside touches, so the user has to go through
    // WaterMaskCallback to leave it.
    fun showWaterMaskUnlock() {
        val thumb: String? = sourceBrief?.thumb
        val dialog = WaterMaskUnlockDialog()
        dialog.thumbUrl = thumb
        dialog.previewType = PreviewType.CONTROL_WALLPAPER_LIVE
        dialog.onUnlock = WaterMaskCallback(this, 7)
        dialog.selectedIndex = 0
        dialog.items = emptyList()
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "WaterMaskUnlock")
    }

    // Returns false only when the file is missing. A decode failure is printed, the reference
    // stays null, and ShowBitmapTask still runs on the main thread with true returned.
    suspend fun loadCachedBitmap(key: String): Boolean {
        val bitmapRef = Ref.ObjectRef<Bitmap>()
        try {
            val file: File = if (aiMode) {
                // The AI path is the AI directory, then the key, then ".jpg", joined as strings.
                File(WallpaperFiles.aiWallpaperDir(this) + key + ".jpg")
            } else {
                WallpaperFiles.wallpaperFile(this, key)
            }
            if (!file.exists() || !file.isFile) {
                return false
            }
            // Glide's blocking get must run off the main thread. The result is copied into a
            // mutable ARGB_8888 bitmap cropped to the configured preview size.
            bitmapRef.element =
                (com.bumptech.glide.Glide.with(this).asBitmap()
                    .load(file)
                    .centerCrop()
                    .submit(AppConfig.previewWidth, AppConfig.previewHeight)
                    .get() as Bitmap)
                    .copy(Bitmap.Config.ARGB_8888, true)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        withContext(Dispatchers.Main, ShowBitmapTask(this, bitmapRef, null))
        return true
    }

    // The button is disabled first, then this tries a ready rewarded ad, then a ready
    // interstitial, then a loading dialog if showLoading is set, and otherwise shows a toast. Only
    // the last two branches re-enable the button here.
    fun requestAdUnlock(showLoading: Boolean = true, withWatermark: Boolean = false) {
        binding.adUnlockButton.isEnabled = false
        val pCallback3 = RewardCallback(this, withWatermark, 5)
        // The show-intent event is logged only on the rewarded path, just before the ad is shown.
        if (AdManager.getInstance(this).rewardedController.isReady()) {
            val pCallback2 = AdRewardCallback(5, pCallback3, this)
            val bundle1 = Bundle()
            bundle1.putString("from", "wallpaper_ad_unlock")
            EventReporter.logEvent(bundle1, "A_AdReward_ShouldShow")
            AdManager.getInstance(this).rewardedController.show(this, AdRewardCallback(17, pCallback2, "wallpaper_ad_unlock"))
        } else if (AdManager.getInstance(this).interstitialController.isReady()) {
            AdHelper.showInterstitialAdDefault(this, null, "wallpaper_ad_unlock", InterstitialCallback(16, pCallback3, this), 10)
        } else if (showLoading) {
            val callback = AdLoadingCallback(this, withWatermark, 6)
            val loadingDialog = AdLoadingDialog()
            loadingDialog.onResult = callback
            loadingDialog.isCancelable = false
            loadingDialog.show(supportFragmentManager, "AdLoading")
            binding.adUnlockButton.isEnabled = true
        } else {
            Toast.makeText(this, 2132018173, Toast.LENGTH_SHORT).show()
            binding.adUnlockButton.isEnabled = true
        }
    }

    companion object {
        /**
         * Zero is the "no entry" value that onCreate and onSaveInstanceState treat as unset.
         */
        const val DEFAULT_ENTRY: Int = 0

        /** Opens the wallpaper screen for [brief] (as a favourite's tap does, ItemUnlockListener kind 6). */
        @JvmStatic
        fun start(context: android.content.Context, brief: SourceBrief, ai: Boolean, canUse: Boolean, entry: Int) {
            // The new-task flag lets this start the screen from a context that is not an activity.
            context.startActivity(
                Intent(context, WallpaperActivity::class.java).putExtra("EXTRA_WALLPAPER", brief).putExtra("EXTRA_AI", ai)
                    .putExtra("EXTRA_CAN_USE", canUse).putExtra("extra_apply_success_list_entry", entry).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
