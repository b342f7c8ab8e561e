/*
 * Shows a widget's size previews in a pager and gates installing it behind a purchase, a rewarded
 * or interstitial ad, or a watermark. loadFromIntent resets the per-widget state, bumps a
 * generation counter and starts loadPreview on the IO dispatcher; loadPreview drops its result if
 * a newer intent has arrived in the meantime. Keys observed from the view models fill styleKey,
 * backgroundKey and petKey, and in the theme install flow they are logged once as a success event.
 * The flags purchased, needsUnlock, canUse and hasShownWatermark drive isWatermarkRequired, which
 * updateWatermarkState writes into the entity and updateButtonVisibility turns into the buttons
 * that are shown.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.live.wallpaper.theme.background.launcher.free.widget.WidgetPinnedReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads4.AdHelper
import app.ads2.AdManagerAccess
import analytics.Analytics
import app.ads3.WidgetPagerAdapter
import app.clicks.AvailabilityCoroutine
import app.clicks.WidgetInstallClickListener
import app.dialog.UnlockCallback
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import config.AppConfig
import databinding.WidgetPreviewBinding
import app.dialog.AdLoadingDialog
import app.dialog.ConfirmDialog
import app.dialog.ResourceKind
import app.weather.DetailLauncher
import repository.BasicsRepository
import model.FeatureType
import app.model.SourceType
import com.google.android.material.tabs.TabLayoutMediator
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory

class WidgetInstallActivity : BaseResInstallActivity() {
    private var widgetPreviewData: LiveData<String?>? = null
    private var widgetData: LiveData<String?>? = null
    private var widgetSource: LiveData<String?>? = null
    private var petWidgetData: LiveData<String?>? = null
    private var initialized = false
    private var bannerController: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Incremented on every loadFromIntent, so a loadPreview started for an earlier intent sees a
     * mismatch and discards its result.
     */
    private var loadGeneration = 0
    /**
     * styleSelected and backgroundSelected each flip to true on the first value their observer
     * delivers, so later emissions are ignored until the next loadFromIntent.
     */
    var styleSelected = false
    var backgroundSelected = false
    @JvmField
    var needsUnlock = false
    lateinit var binding: WidgetPreviewBinding
    lateinit var resourceViewModel: ResourceViewModel
    var needSaveAllSizes = false
    var isUpdate = false
    var multipleSizeDisplay = false
    /**
     * Read from the intent with a default of true, so a missing extra counts as usable.
     */
    private var canUse = false
    private var fromThemeInstall = false
    private var rewardUnlocked = false
    private var rewardShown = false
    private var tempUnlocked = false
    private var purchased = false
    private var hasShownWatermark = false
    private var installReported = false
    lateinit var myWidget: MyWidgetEntity
    var updateAppWidgetIds: IntArray = IntArray(0)
    /**
     * Maps each size to its preview file name in the order the sizes were read, so the key order
     * matches the pager's pages.
     */
    val sizeLabels = LinkedHashMap<Int, String>()
    var itemName = "small"
    var styleKey = ""
    var backgroundKey = ""
    var petKey = ""
    /** The medium and large sizes' preview files, as WidgetPreviewLoader (another version's) notes them. */
    var mediumPreviewPath = ""
    var largePreviewPath = ""
    var widgetSize = 0
    var widgetKey = ""
    override val sourceType: FeatureType = FeatureType.WIDGET

    init {
        AppConfig.getInstance()
    }

    private val unlockCount: Int by lazy { 14 }

    /** The coin balance, and the coins a widget costs (WidgetInstallClickListener's coin unlock). */
    val extraSize: Int get() = BasicsRepository.getInstance().coins.value ?: 0
    val defaultSize: Int get() = unlockCount
    var coinsPending = false

    /** What WidgetPinnedReceiver tells once the launcher placed the widget. */
    val onEventListener = AvailabilityCoroutine(this, 2)

    val isPreviewSkipped: Boolean get() = false
    /**
     * Any one of the three flags is enough, so a watermark requirement does not by itself block
     * isUnlocked.
     */
    override fun isUnlocked(): Boolean = purchased || needsUnlock || canUse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WidgetPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f,
            resources.displayMetrics
        )

        lifecycle.addObserver(binding.adBanner)

        ViewModelProvider(
            viewModelStore,
            BillViewModelFactory(0),
            defaultViewModelCreationExtras
        )[BillingViewModel::class.java]

        // A VIP state of true marks the widget as purchased, which clears the watermark and shows
        // the install buttons; a later false does not reset purchased.
        AdsConfig.vipState.observe(this) { isVip ->
            if (isVip == true) {
                purchased = true
                updateWatermarkState()
                updateButtonVisibility()
            }
        }

        resourceViewModel = ViewModelProvider(
            viewModelStore,
            ViewModelFactory(application, 3),
            defaultViewModelCreationExtras
        )[ResourceViewModel::class.java]

        BasicsRepository.getInstance().liveData.observe(this) {
            updateButtonVisibility()
        }

        loadFromIntent(intent)
    }

    override fun onDestroy() {
        // Clears the receiver's static reference to this activity before teardown.
        WidgetPinnedReceiver.listenerRef = null
        widgetPreviewData?.removeObservers(this)
        widgetData?.removeObservers(this)
        bannerController?.detach()
        pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadFromIntent(intent)
    }

    /**
     * An intent without a MyWidgetEntity extra finishes the activity before any state changes. The
     * observers are then removed, because the keys they feed are about to change and old emissions
     * would otherwise write into the new widget's fields.
     */
    private fun loadFromIntent(data: Intent?) {
        val entity = data?.getSerializableExtra("EXTRA_MyWidgetEntity") as? MyWidgetEntity
        if (data == null || entity == null) {
            finish()
            return
        }

        // Clean previous observers
        widgetPreviewData?.removeObservers(this)
        widgetData?.removeObservers(this)
        widgetSource?.removeObservers(this)
        petWidgetData?.removeObservers(this)

        // Reset state
        needsUnlock = false; hasShownWatermark = false
        rewardUnlocked = false; rewardShown = false; tempUnlocked = false
        styleSelected = false; backgroundSelected = false; installReported = false
        itemName = "small"; styleKey = ""; backgroundKey = ""; petKey = ""
        widgetSize = 0; resourceId = null; resourceName = null; sizeLabels.clear()
        loadGeneration++
        if (::binding.isInitialized) setButtonsEnabled(true)

        needSaveAllSizes = data.getBooleanExtra("EXTRA_NEED_SAVE_MY_WIDGET_ALL_SIZE", false)
        isUpdate = data.getBooleanExtra("EXTRA_IS_UPDATE", false)
        multipleSizeDisplay = data.getBooleanExtra("EXTRA_MULTIPLE_SIZE_DISPLAY", false)
        canUse = data.getBooleanExtra("EXTRA_CAN_USE", true)
        fromThemeInstall = data.getBooleanExtra("EXTRA_FROM_THEME_INSTALL", false)
        updateAppWidgetIds = data.getIntArrayExtra("EXTRA_UPDATE_APP_WIDGET_IDS") ?: IntArray(0)

        myWidget = entity
        // Keeps the part before the first "~"; for example "abc~2" gives "abc", and a key without
        // "~" is used whole.
        widgetKey = entity.key.substringBefore("~")

        // Click listeners and the page callback are wired only on the first load. Later intents
        // reuse them, and they read fields that this method resets each time.
        if (!initialized) {
            binding.unlockText.text = getString(R.string.unlock_all_widgets, unlockCount)
            binding.backButton.setOnClickListener { onBackClick() }
            binding.primaryButton.setOnClickListener {
                requestUnlock(showLoadingOnFailure = true, addWatermark = false)
            }
            val unlockClick = View.OnClickListener {
                requestUnlock(showLoadingOnFailure = false, addWatermark = false)
            }
            binding.secondaryButton.setOnClickListener(unlockClick)
            binding.unlockText.setOnClickListener(unlockClick)
            updateUnlockTexts()
            // Outside the theme flow the confirm dialog is shown first. Otherwise the ad is
            // requested directly, passing whether a watermark is still required so that onRewarded
            // leaves hasShownWatermark false in that case.
            val installClick = View.OnClickListener {
                if (canOfferWatermarkUnlock()) {
                    showWatermarkUnlock()
                } else {
                    requestUnlock(showLoadingOnFailure = false, addWatermark = isWatermarkRequired())
                }
            }
            binding.unlockButton.setOnClickListener(WidgetInstallClickListener(this, 3))
            binding.subtitleText.setOnClickListener(WidgetInstallClickListener(this, 3))
            binding.adButton.setOnClickListener(installClick)
            binding.adText.setOnClickListener(installClick)
            binding.pager.offscreenPageLimit = 3

            (binding.pager.getChildAt(0) as? RecyclerView)
                ?.overScrollMode = View.OVER_SCROLL_NEVER
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The page index is looked up among the size keys; with sizes 2 and 4, page 1
                    // gives widgetSize 4, and an index past the keys keeps the current size.
                    widgetSize = sizeLabels.keys.elementAtOrNull(position) ?: widgetSize
                    updateButtonVisibility()
                }
            }
            pageChangeCallback = callback
            binding.pager.registerOnPageChangeCallback(callback)

            initialized = true
            val gen = loadGeneration
            // The current generation is captured on the main thread before the launch, so
            // loadPreview compares it against later increments.
            lifecycleScope.launch(Dispatchers.IO) { loadPreview(gen) }
        } else {
            updateUnlockTexts()
            val gen = loadGeneration
            lifecycleScope.launch(Dispatchers.IO) { loadPreview(gen) }
        }

        Analytics.logEvent("A_Wi_Install_onCreate")

        // From theme install flow: watch pet, style and background
        if (fromThemeInstall) {
            val vm = ViewModelProvider(
                viewModelStore,
                ViewModelFactory(application, 5),
                defaultViewModelCreationExtras
            )[ThemeInstallViewModel::class.java]

            val petData = vm.forKey(widgetKey)
            petWidgetData = petData
            petData.observe(this) { key ->
                if (key != null && petKey.isEmpty()) {
                    petKey = key
                    // A pet key that comes after the style and background were reported is kept
                    // for the next report, not reported again.
                    if (!installReported) reportPetInstallSuccess()
                }
            }
            val styleData = resourceViewModel.liveDataByType(widgetKey, SourceType.WIDGET)
            widgetSource = styleData
            styleData.observe(this) { key ->
                if (styleSelected) return@observe
                if (key != null) styleKey = key
                styleSelected = true
                reportPetInstallSuccess()
            }
            // The slot name is built from the entity's position, for example "widget3" for
            // position 3.
            val backgroundData = resourceViewModel.liveDataBySlot(widgetKey, "widget${myWidget.position}")
            widgetData = backgroundData
            backgroundData.observe(this) { key ->
                if (backgroundSelected) return@observe
                if (key != null) backgroundKey = key
                backgroundSelected = true
                reportPetInstallSuccess()
            }
        } else {
            // Outside the theme flow the keys are only stored and no success event is logged.
            val previewData = resourceViewModel.liveDataByName("Widget$widgetKey")
            widgetPreviewData = previewData
            previewData.observe(this) { key ->
                if (key != null) styleKey = key
            }
            val backgroundData = resourceViewModel.liveDataByKey(widgetKey)
            widgetData = backgroundData
            backgroundData.observe(this) { key ->
                if (key != null) backgroundKey = key
            }
        }

        updateWatermarkState()
        updateButtonVisibility()
    }

    /**
     * The generation is checked twice: once before reading and once on the main thread before
     * applying, since an intent can arrive while the read runs.
     */
    private suspend fun loadPreview(generation: Int) {
        if (generation != loadGeneration) return
        // The package's sizes: all of them, or only the widget's own one.
        val item = DetailLauncher.readItem(this, widgetKey)
        // Keeps every size when multipleSizeDisplay is set; otherwise only the entity's own size,
        // so the pager then shows one page.
        item?.list = item?.list?.filter { multipleSizeDisplay || it.size == myWidget.size }
        withContext(Dispatchers.Main) {
            if (generation != loadGeneration) return@withContext
            // A detail with no preview name is stored under "preview.jpg". The first size read
            // becomes the selected size, or the entity's size if the list was empty or missing.
            item?.list?.forEach { detail -> sizeLabels[detail.size] = detail.preview ?: "preview.jpg" }
            widgetSize = sizeLabels.keys.firstOrNull() ?: myWidget.size
            binding.pager.adapter = WidgetPagerAdapter(null, item?.apply { key = widgetKey })
            updateButtonVisibility()
        }
    }

    /**
     * Returns without change until loadFromIntent has stored an entity, because the VIP observer
     * is registered before the entity is set. A purchase always clears watermarked.
     */
    fun updateWatermarkState() {
        if (!::myWidget.isInitialized) return
        myWidget.watermarked = if (!purchased && ThemeApplication.unlockMode.hasWatermarkTier()) {
            if (fromThemeInstall) needsRewardUnlock()
            else isWatermarkRequired()
        } else false
    }

    /**
     * Logs only once both style and background have reported; installReported stops the pet
     * observer from logging again after that.
     */
    fun reportPetInstallSuccess() {
        if (!backgroundSelected || !styleSelected) return
        installReported = true
        val params = Bundle().apply {
            putString("item", itemName)
            putString("style_key", styleKey)
            putString("BG_key", backgroundKey)
            putString("pet_key", petKey)
        }
        Analytics.logBundleEvent(params, "A_Pet_Widget_Install_Success")
    }

    /**
     * Finishing is left to the interstitial helper's callback; the click is logged regardless of
     * whether an ad shows.
     */
    override fun onBackClick() {
        AdHelper.showInterstitialAd(
            this,
            "widget_install_back", "widget_install_back",
            { finish() }, true
        )
        Analytics.logEvent("A_Wi_Install_Back_onClick")
    }

    fun setButtonsEnabled(enabled: Boolean) {
        binding.secondaryButton.isEnabled = enabled
        binding.unlockText.isEnabled = enabled
    }

    /**
     * After the resources load on the calling dispatcher, the state refresh is switched to the
     * main thread because it touches views.
     */
    override suspend fun fetchResources() {
        resourceViewModel.loadAllResources(0, widgetKey)
        withContext(Dispatchers.Main) {
            updateWatermarkState()
            updateButtonVisibility()
        }
    }

    // The watermark unlock dialog is only offered outside the theme install flow
    private fun canOfferWatermarkUnlock(): Boolean {
        if (!::myWidget.isInitialized || fromThemeInstall) return false
        // A type of 900 is excluded here just as it is in isWatermarkRequired.
        return ThemeApplication.unlockMode.hasWatermarkTier() && !purchased && myWidget.type != 900
    }

    fun isWatermarkRequired(): Boolean {
        if (!::myWidget.isInitialized) return false
        if (purchased || myWidget.type == 900) return false
        if (fromThemeInstall) return needsRewardUnlock()
        // Outside the theme flow a watermark is required until a reward sets hasShownWatermark,
        // provided the widget is unlocked or usable at all. For example, with canUse true and no
        // purchase it is true, and after a reward with addWatermark false it becomes false.
        return ThemeApplication.unlockMode.hasWatermarkTier() && (needsUnlock || canUse) && !hasShownWatermark
    }

    private fun showWatermarkUnlock() {
        // A size of 0 means no page has been chosen yet, so the entity's size is used. The preview
        // falls back to resourceId and then resourceName when that size has no label.
        val size = widgetSize.takeIf { it > 0 } ?: myWidget.size
        val previewPath = sizeLabels[size] ?: resourceId ?: resourceName
        val dialog = ConfirmDialog()
        dialog.previewPath = previewPath
        dialog.previewType = ResourceKind.WIDGET
        dialog.size = size
        dialog.items = emptyList()
        dialog.listener = { requestUnlock(showLoadingOnFailure = true, addWatermark = false) }
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "WaterMaskUnlock")
    }

    /**
     * Buttons are disabled first and re-enabled on every path. Ads are tried in order: rewarded,
     * then interstitial, then the loading dialog (only when showLoadingOnFailure is set), then a
     * toast.
     */
    fun requestUnlock(showLoadingOnFailure: Boolean, addWatermark: Boolean) {
        if (isFinishing || isDestroyed) return
        setButtonsEnabled(false)
        val onRewarded = {
            if (!isFinishing && !isDestroyed) {
                needsUnlock = true
                // In the theme flow the shown reward ad takes the watermark step (needsRewardUnlock).
                rewardUnlocked = true; rewardShown = true
                if (!addWatermark) hasShownWatermark = true
                updateWatermarkState()
                updateButtonVisibility()
            }
            setButtonsEnabled(true)
        }

        if (AdManagerAccess.getInstance(this).rewardedController.isReady()) {
            val onFinish = { onRewarded() }
            val options = Bundle().apply { putString("from", "widget_install_unlock") }
            Analytics.logBundleEvent(options, "A_AdReward_ShouldShow")
            AdManagerAccess.getInstance(this)
                .rewardedController
                .show(this) { onFinish() }
        } else if (AdManagerAccess.getInstance(this).interstitialController.isReady()) {
            AdHelper.showInterstitialAdDefault(
                this,
                null,
                "widget_install_unlock",
                { onRewarded() },
                10
            )
        } else if (showLoadingOnFailure) {
            val dialog = AdLoadingDialog()
            // The retry passes showLoadingOnFailure as false, so a second failure shows a toast
            // instead of opening another dialog.
            dialog.unlockCallback = UnlockCallback { requestUnlock(showLoadingOnFailure = false, addWatermark = addWatermark) }
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "AdLoading")
            setButtonsEnabled(true)
        } else {
            Toast.makeText(this, R.string.ad_load_failed, Toast.LENGTH_SHORT).show()
            setButtonsEnabled(true)
        }
    }

    /**
     * Before any reward, the tier, purchase, canUse and tempUnlocked flags decide the result; once
     * a reward is granted the decision is passed to AdHelper.shouldShowWatermark with the reward
     * flags.
     */
    private fun needsRewardUnlock(): Boolean {
        if (rewardUnlocked) {
            return AdHelper.shouldShowWatermark(
                true,
                purchased,
                rewardShown,
                false,
                tempUnlocked
            )
        }
        return ThemeApplication.unlockMode.hasWatermarkTier() && !purchased && canUse && !tempUnlocked
    }

    private fun updateUnlockTexts() {
        // Update wording is used when the intent marks an update or DetailLauncher reports
        // compatibility; otherwise unlock and ad wording is used.
        if (isUpdate || DetailLauncher.isCompatible(this)) {
            binding.subtitleText.setText(R.string.update_all_widgets)
            binding.adText.setText(R.string.update_all_widgets)
        } else {
            binding.subtitleText.setText(R.string.unlock_all_widget_sizes)
            binding.adText.setText(R.string.add_widget_with_ad)
        }
    }

    fun updateButtonVisibility() {
        val showWatermark = isWatermarkRequired()
        // Purchase always allows install; otherwise install is shown only when unlocked or usable
        // and no watermark step is pending. Since a purchase makes showWatermark false, the
        // install and watermark sets never show together.
        val showInstall = purchased || ((needsUnlock || canUse) && !showWatermark)

        // 广告 / 激励 按钮：只要走 showWatermark 分支，就必须显示
        binding.adButton.isVisible = showWatermark
        binding.adText.isVisible = showWatermark

        // 主按钮：watermark 分支时隐藏（保留占位）
        binding.primaryButton.isInvisible = showWatermark
        binding.priceText.isInvisible = showWatermark

        // 顶部移除水印相关
        binding.unlockText.applyUnlockButtonStyle(ThemeApplication.unlockMode, unlockCount, showWatermark)
        binding.primaryButton.applyWatermarkButtonWidths(binding.secondaryButton, showWatermark)

        // 以下 3 个 view 根据 showInstall 决定
        if (multipleSizeDisplay) {
            val show = showInstall && !showWatermark
            binding.watermarkLayout.isGone = show
            binding.unlockButton.isVisible = showInstall
            binding.subtitleText.isVisible = showInstall
        } else {
            val show = showInstall && !showWatermark
            binding.watermarkLayout.isGone = show
            binding.unlockButton.isVisible = showInstall
            binding.subtitleText.isVisible = showInstall
        }
    }

    /** The widget's unlock state as other versions' unlock tasks set it; the buttons follow. */
    fun updateUnlockState(unlocked: Boolean) {
        canUse = unlocked
        updateWatermarkState()
        updateButtonVisibility()
    }

    companion object {
        /** Whether the widget may be installed now. */
        @JvmStatic
        fun canInstall(activity: WidgetInstallActivity): Boolean = activity.isUnlocked()

        /** Installs (or updates) the widget, as the install button does. */
        @JvmStatic
        fun doInstall(activity: WidgetInstallActivity) {
            // Goes through the same listener type as the unlock button, passing that button as the
            // clicked view.
            WidgetInstallClickListener(activity, 3).onClick(activity.binding.unlockButton)
        }
    }
}
