/*
 * Shows the install screen for one theme, chosen by the "key" extra, as tabbed pages, one per
 * resource type, and switches its watermark, unlock and purchase controls to match the selected
 * tab and the user's unlock state. onCreate parses the key, creates three view models, wires the
 * pager and tabs, and starts the package load on the IO dispatcher while a progress bar is shown.
 * Each tab change goes through selectTab, which sets tabType, re-observes that tab's unlock
 * LiveData and calls updateButtons. The flags unlocked, premium, adSkipped and trialExpired are
 * shared state: observers and click handlers change them, and updateButtons reads them to pick the
 * visible views.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui2.LiveInstallFragment
import app.ui2.ThemeInstallControlFragment
import databinding.ThemeInstallBinding
import callbacks.BillingObserverCallback
import app.tasks2.SwitchRunnable
import app.clicks.ThemeInstallClickHandler
import app.clicks.CallbackDispatcher
import pager.PageChangeCallback
import fragments.LiveDataObserverWrapper as LiveDataObserver
import app.clicks.DependencyFactory
import handlers.ThemeInstallActionHandler
import handlers.ThemeInstallCallbackHandler
import handlers.ThemeInstallTabListener
import handlers.ThemeInstallAnimatorListener
import handlers.ThemeInstallLoader
import handlers.WatermarkAdLauncher
import handlers.ResourceUiUpdater
import app.iconpack.ui.ThemeInstallPagerAdapter
import app.user.AppUtils
import app.ads4.AdHelper
import ads.revenue.EventReporter
import viewmodel.ThemeInstallViewModel
import app.viewmodel.ResourceViewModel
import viewmodel.ViewModelFactory
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.model.SourceType
import androidx.lifecycle.LiveData
import app.ui2.IconPackFragment
import app.ui2.ThemeInstallWallpaperFragment
import repository.BasicsRepository
import download.DownloadedStore
import app.ads4.RemoteConfig as AppState

class ThemeInstallActivity : BaseResInstallActivity() {
    /**
     * Inflated first thing in onCreate; every other method reads views through it, so none may run
     * before that.
     */
    lateinit var binding: ThemeInstallBinding
    /**
     * Resource key: the "key" extra with any text from the first "~" onward removed; it names the
     * ad key, the unlock LiveData and the resource data.
     */
    lateinit var key: String
    lateinit var model: ThemeInstallViewModel
    lateinit var billModel: BillingViewModel
    lateinit var resourceViewModel: ResourceViewModel
    /**
     * adLoaded and adPassed drive animateIcon: the wobble plays only when an ad is loaded, and
     * only once, because adPassed is set when it starts.
     */
    var adLoaded = false
    var adPassed = false
    var unlocked = false
    var premium = false
    /**
     * Set by observeUnlock when the unlock mode has no watermark tier; updateButtons then never
     * shows the ad-based layout.
     */
    var adSkipped = false
    var tabIndex = 0
    var tabCount = 0
    var currentPosition = 0
    var trialExpired = false
    lateinit var rawKey: String
    /**
     * The unlock LiveData of the tab last observed, kept so its observers can be removed when
     * another tab is selected.
     */
    var liveData: LiveData<*>? = null
    /**
     * Built on first read by the given lazy initializer; onCreate reads it when it sets the pager
     * adapter, so later reads all get that same adapter.
     */
    val pages: ThemeInstallPagerAdapter by lazy(ThemeInstallActionHandler(this, 1))
    val pagerAdapter: ThemeInstallPagerAdapter get() = pages
    /**
     * Starts as ICON, the same type onCreate tries to select first; selectTab replaces it with the
     * type of the shown page.
     */
    var tabType: SourceType = SourceType.ICON

    /** Coins the user has. */
    val coins: Int get() = BasicsRepository.getInstance().coins.value ?: 0

    /** The coins screen was opened to earn this theme's price. */
    var coinUnlockPending = false

    /**
     * Runs once per activity instance, before any lifecycle callback.
     */
    init {
        AppState.getInstance()
    }

    /**
     * Computed on first read by invoking DependencyFactory(10); a result that is not an Int throws
     * ClassCastException there.
     */
    val styleValue: Int by lazy { DependencyFactory(10).invoke() as Int }

    /**
     * Registered on the pager in onCreate and unregistered in onDestroy.
     */
    val pageCallback = PageChangeCallback(this, 1)


    override fun shouldShowBanner(): Boolean {
        return false
    }

    /**
     * True if either the resource is unlocked or the user is premium.
     */
    override fun isUnlocked(): Boolean {
        return unlocked || premium
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0

        @JvmStatic
        fun launchIfAllowed(activity: ThemeInstallActivity) {
            val sourceType = activity.tabType
            if (activity.shouldShowAd()) {
                activity.lifecycleScope.launch(
                    block = WatermarkAdLauncher(
                        sourceType,
                        activity,
                        null
                    )
                )
            }
        }
    }

    fun observeUnlock() {
        // Observers of the previous tab's LiveData are removed first, so a tab switch leaves
        // callbacks only on the new tab.
        liveData?.removeObservers(this)
        // Without a watermark tier no unlock LiveData is observed for this tab.
        if (hasWatermarkTier(AppUtils.getUnlockMode()).not()) {
            adSkipped = true
            return
        }
        val unlockData = ResourceViewModel.observeSourceUnlock(key, tabType)
        liveData = unlockData
        unlockData.observe(this, LiveDataObserver(12, ThemeInstallCallbackHandler(this, 4)))
    }

    fun setButtonEnabled(enabled: Boolean, type: SourceType) {
        // STILL_WALLPAPER and ICON act on unlockButton, WIDGET, LIVE_WALLPAPER and CONTROL on
        // purchaseButton, and any other type changes nothing.
        when (type) {
            SourceType.STILL_WALLPAPER, SourceType.ICON -> binding.unlockButton.isEnabled =
                enabled

            SourceType.WIDGET, SourceType.LIVE_WALLPAPER, SourceType.CONTROL -> binding.purchaseButton.isEnabled =
                enabled

            else -> Unit
        }
    }

    /**
     * Unlike the ad condition in updateButtons, this one requires neither unlocked nor adSkipped
     * to be false or true.
     */
    fun shouldShowAd(): Boolean {
        return hasWatermarkTier(AppUtils.getUnlockMode()) && premium.not()
    }

    /**
     * The reward key joins the resource key and the current tab type, so each tab of a theme is
     * rewarded on its own.
     */
    fun showWatermarkDialog() {
        AdHelper.showRewardedAd(
            this,
            resourceViewModel,
            AdHelper.buildTabKey(key, tabType),
            "theme_install_tab_watermark_${AdHelper.getTabName(tabType)}",
            ThemeInstallCallbackHandler(this, 3),
            ThemeInstallActionHandler(this, 0),
            true
        )
    }

    fun updateButtons() {
        // Rebuilds the bottom controls from the flags and tabType. Example: STILL_WALLPAPER,
        // unlocked, not premium, not skipped, with a watermark tier and no expired trial gives the
        // watermark row with the watch-an-ad hint; the same case with premium true makes
        // shouldShowAds false and shows the purchase button labelled unlock_all_access.
        val isUnlocked = premium || unlocked
        // Ad-based layout: watermark tier present, resource unlocked, user not premium, ads not
        // skipped.
        val shouldShowAds = hasWatermarkTier(
            AppUtils.getUnlockMode()
        ) && unlocked && premium.not() && adSkipped.not()
        when (tabType) {
            SourceType.STILL_WALLPAPER -> {
                if (isUnlocked && trialExpired.not()) {
                    if (shouldShowAds) {
                        binding.watermarkView.visibility = View.VISIBLE
                        binding.purchaseButton.visibility = View.GONE
                        binding.purchaseLabel.visibility = View.GONE
                        binding.unlockWatermarkButton.visibility = View.VISIBLE
                        binding.unlockHint.visibility = View.VISIBLE
                        // Clears any watermark icon set earlier by applyLockedState before the
                        // hint text changes.
                        binding.unlockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        binding.unlockHint.setText(R.string.expand_watch_an_ad)
                        binding.unlockLabel.applyUnlockButtonStyle(
                            AppUtils.getUnlockMode(),
                            styleValue,
                            true
                        )
                        binding.unlockWatermarkButton.applyWatermarkButtonWidths(
                            binding.unlockButton,
                            true
                        )
                        binding.unlockWatermarkButton.setOnClickListener(
                            ThemeInstallClickHandler(
                                this,
                                8
                            )
                        )
                        binding.unlockButton.setOnClickListener(
                            ThemeInstallClickHandler(
                                this,
                                9
                            )
                        )
                    } else {
                        binding.watermarkView.visibility = View.GONE
                        binding.purchaseButton.visibility = View.VISIBLE
                        setUnlockText(R.string.unlock_all_access)
                        binding.purchaseLabel.visibility = View.VISIBLE
                        binding.purchaseButton.setOnClickListener(
                            ThemeInstallClickHandler(
                                this,
                                10
                            )
                        )
                    }
                } else {
                    // Here isUnlocked already includes premium, so the watermark row shows only
                    // when the resource is locked.
                    binding.watermarkView.visibility =
                        if (isUnlocked || premium) View.GONE else View.VISIBLE
                    if (isUnlocked.not() && premium.not()) {
                        applyLockedState()
                        applyUnlockStyle()
                    }
                    binding.purchaseButton.visibility = View.GONE
                    binding.purchaseLabel.visibility = View.GONE
                }
            }

            // These types never use the watermark row's unlock buttons; the ad path only reuses
            // the purchase button with the ad style.
            SourceType.WIDGET, SourceType.LIVE_WALLPAPER, SourceType.CONTROL -> {
                binding.watermarkView.visibility =
                    if (isUnlocked.not() && premium.not()) View.VISIBLE else View.GONE
                if (isUnlocked.not() && premium.not()) {
                    applyLockedState()
                    applyUnlockStyle()
                }
                if (shouldShowAds) {
                    binding.purchaseButton.visibility = View.VISIBLE
                    binding.purchaseLabel.visibility = View.VISIBLE
                    binding.purchaseLabel.applyUnlockButtonStyle(
                        AppUtils.getUnlockMode(),
                        styleValue,
                        true
                    )
                    binding.purchaseButton.setOnClickListener(
                        ThemeInstallClickHandler(
                            this,
                            11
                        )
                    )
                } else {
                    binding.purchaseButton.visibility = View.GONE
                    binding.purchaseLabel.visibility = View.GONE
                }
            }

            else -> {
                // Early return keeps the ad layout; the code below would otherwise hide or restyle
                // these views.
                if (isUnlocked && shouldShowAds) {
                    binding.watermarkView.visibility = View.VISIBLE
                    binding.purchaseButton.visibility = View.GONE
                    binding.purchaseLabel.visibility = View.GONE
                    binding.unlockWatermarkButton.visibility = View.VISIBLE
                    binding.unlockHint.visibility = View.VISIBLE
                    binding.unlockHint.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.unlockHint.setText(R.string.ad_unlock_all_access)
                    binding.unlockLabel.applyUnlockButtonStyle(
                        AppUtils.getUnlockMode(),
                        styleValue,
                        true
                    )
                    binding.unlockWatermarkButton.applyWatermarkButtonWidths(
                        binding.unlockButton,
                        true
                    )
                    binding.unlockWatermarkButton.setOnClickListener(
                        ThemeInstallClickHandler(
                            this,
                            0
                        )
                    )
                    binding.unlockButton.setOnClickListener(
                        ThemeInstallClickHandler(
                            this,
                            1
                        )
                    )
                    return
                }
                binding.watermarkView.visibility =
                    if (isUnlocked.not() && premium.not()) View.VISIBLE else View.GONE
                if (isUnlocked.not() && premium.not()) {
                    applyLockedState()
                    applyUnlockStyle()
                }
                // The purchase button and label show only for an unlocked resource without the ad
                // layout; the click handler is set in both cases.
                binding.purchaseButton.visibility =
                    if (isUnlocked && shouldShowAds.not()) View.VISIBLE else View.GONE
                if (isUnlocked && shouldShowAds.not()) {
                    setUnlockText(R.string.unlock_all_resources)
                }
                binding.purchaseLabel.visibility =
                    if (isUnlocked && shouldShowAds.not()) View.VISIBLE else View.GONE
                binding.purchaseButton.setOnClickListener(ThemeInstallClickHandler(this, 2))
            }
        }
    }

    fun animateIcon() {
        // Once an ad is loaded the action button is disabled.
        binding.actionButton.isEnabled = adLoaded.not()
        if (adLoaded && adPassed.not()) {
            adPassed = true
            // Rotation keyframes spread over 800 ms swing the icon to 15 and -15 degrees twice,
            // then hold at 0; repeatCount 2 plays it three times, 2400 ms in all.
            val animator = ObjectAnimator.ofFloat(
                binding.iconFrame,
                "rotation",
                0f,
                0f,
                15f,
                0f,
                -15f,
                0f,
                15f,
                0f,
                -15f,
                0f,
                0f,
                0f,
                0f
            ).apply {
                duration = 800L
                repeatCount = 2
                addListener(ThemeInstallAnimatorListener(this@ThemeInstallActivity, 2))
            }
            animator.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThemeInstallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so the key check below also covers an absent
        // extra.
        rawKey = intent?.getStringExtra("key").orEmpty()
        // The part after "~" is not part of the resource key
        val i = rawKey.indexOf("~")
        // Example: "abc~2" gives key "abc"; "abc" stays "abc".
        key = if (i == -1) rawKey else rawKey.substring(0, i)
        if (key.isEmpty()) {
            // Returns before the view models are created or any listener is set.
            finish()
            return
        }
        model = ViewModelProvider(
            viewModelStore, ViewModelFactory(application, 5), defaultViewModelCreationExtras
        )[ThemeInstallViewModel::class.java]
        billModel = ViewModelProvider(
            viewModelStore,
            BillViewModelFactory(0),
            defaultViewModelCreationExtras
        )[BillingViewModel::class.java]
        resourceViewModel = ViewModelProvider(
            viewModelStore, ViewModelFactory(application, 3), defaultViewModelCreationExtras
        )[ResourceViewModel::class.java]
        // Page changes reach pageCallback from here on.
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        // The banner view receives this activity's lifecycle events.
        lifecycle.addObserver(binding.bannerAd)
        binding.bannerAd.visibility = if (premium) View.GONE else View.VISIBLE
        binding.testReport.resKey = key
        // The theme's name, as the unlock popup shown on leaving titles it.
        resourceName = DownloadedStore.briefOf(rawKey)?.name
        binding.testReport.visibility =
            if (ThemeApplication.testResourceCode == 1) View.VISIBLE else View.GONE
        binding.backView.setOnClickListener(ThemeInstallClickHandler(this, 3))
        binding.shareView.setOnClickListener(ThemeInstallClickHandler(this, 4))
        //Sections
        binding.viewPager.adapter = pages
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            CallbackDispatcher(this, 0)
        ).attach()
        binding.tabLayout.addOnTabSelectedListener(ThemeInstallTabListener(this, 1))
        val defaultType = SourceType.ICON
        // indexOfFirst gives -1 when no ICON tab exists; that fails the indices check, so the
        // pager keeps its first page.
        val index = pages.tabs.indexOfFirst { (t, _) -> t == defaultType }
        if (index in pages.tabs.indices) binding.viewPager.setCurrentItem(index, false)
        model.progress.observe(this, LiveDataObserver(12, ThemeInstallCallbackHandler(this, 0)))
        binding.iconFrame.setOnClickListener(ThemeInstallClickHandler(this, 5))
        model.unlockState.observe(this, LiveDataObserver(12, ThemeInstallCallbackHandler(this, 1)))
        applyUnlockStyle()
        binding.unlockWatermarkButton.setOnClickListener(ThemeInstallClickHandler(this, 6))
        binding.unlockButton.setOnClickListener(ThemeInstallClickHandler(this, 7))
        // Tabs and pager stay hidden behind the progress bar while the loader runs on
        // Dispatchers.IO.
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch(
            Dispatchers.IO,
            block = ThemeInstallLoader(
                this,
                null
            )
        )
        EventReporter.logEventName("A_T_InstallA_onCreate")
        // Only unlock modes whose primary path uses coins show the animated icon frame.
        val isTrial = primaryUsesCoins(AppUtils.getUnlockMode())
        if (isTrial.not()) binding.iconFrame.visibility = View.GONE
        // The coin flag is passed on to the purchase-state observer.
        billModel.purchaseState.observe(this, LiveDataObserver(12, BillingObserverCallback(this, isTrial, 3)))
        model.getResourceData(key).observe(this, LiveDataObserver(12, ThemeInstallCallbackHandler(this, 2)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onResume() {
        super.onResume()
        // Runs 300 ms after each resume, posted through the icon frame's message queue.
        binding.iconFrame.postDelayed(SwitchRunnable(this, 8), 300L)
    }

    override fun shouldSkipUnlock(): Boolean {
        // The current page fragment decides: a control page returns its skipNextResume, a live
        // page its cacheReady, and any other page false.
        return when (val account = pages.getFragment(currentPosition)) {
            is ThemeInstallControlFragment -> account.skipNextResume
            is LiveInstallFragment -> account.cacheReady
            else -> false
        }
    }

    override suspend fun fetchResources() {
        // Loads in the calling coroutine's context, then switches to Main for the UI update, since
        // views may only be changed on the main thread.
        model.loadResources(0, key)
        withContext(Dispatchers.Main, ResourceUiUpdater(this, null))
    }

    fun setUnlockText(resId: Int) {
        // Clears any compound drawable so only the text shows.
        binding.purchaseLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.purchaseLabel.text = getString(resId)
    }

    fun applyUnlockStyle() {
        // Same calls as the ad layouts in updateButtons but with false, giving the style without
        // the ad.
        binding.unlockLabel.applyUnlockButtonStyle(
            AppUtils.getUnlockMode(),
            styleValue,
            false
        )
        binding.unlockWatermarkButton.applyWatermarkButtonWidths(
            binding.unlockButton,
            false
        )
    }

    fun applyLockedState() {
        // Locked look: both views shown, with the watermark text and its icon on the left of the
        // hint.
        binding.unlockWatermarkButton.visibility = View.VISIBLE
        binding.unlockHint.visibility = View.VISIBLE
        binding.unlockHint.setText(R.string.watermark)
        binding.unlockHint.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.icon_watermark, 0, 0, 0
        )
    }

    /** The coin price of the theme, which a coin unlock spends. */
    fun selectedIndex(): Int = styleValue

    /** Loads the package again after a failed download. */
    fun launchRetry() {
        // The bar is reset before the loader is launched again on Dispatchers.IO, the same way
        // onCreate starts it.
        binding.progressBar.progress = 0
        lifecycleScope.launch(Dispatchers.IO, block = ThemeInstallLoader(this, null))
    }

    /** The tab at [position] is shown: its type decides the buttons and the watermark row watched. */
    fun selectTab(position: Int) {
        // currentPosition is set even when the position has no tab; in that case tabType keeps its
        // old value, and neither the unlock observer nor the buttons are refreshed.
        currentPosition = position
        tabType = pages.tabs.getOrNull(position)?.first ?: return
        observeUnlock()
        updateButtons()
    }

    /** Installs the current tab's part of the theme. */
    fun onInstallRequest() {
        // A wallpaper page installs at once, an icon-pack page asks to unlock with
        // selectedIndex(), and any other page does nothing.
        when (val page = pages.getFragment(currentPosition)) {
            is ThemeInstallWallpaperFragment -> page.install()
            is IconPackFragment -> page.requestUnlock(selectedIndex())
        }
    }

    /** Leaves for the preview the screen was opened from. */
    fun openPreview() {
        // Goes through the back dispatcher, so registered back callbacks run as for a back press.
        onBackPressedDispatcher.onBackPressed()
    }
}
