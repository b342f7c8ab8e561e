/*
 * Runs the install page for one icon pack. The "key" extra from the launch intent is split at '~'
 * into the resource key, and the full string goes to the pack list fragment. LiveData observers
 * and click listeners are wired to handlers picked by number. Three flags (adReady, unlocked,
 * watermarkDismissed) and the unlock mode drive refreshWatermarkViews, which runs once in
 * onCreate, after each fetchResources and on each updateUnlockState. Unlocking by ad tries a
 * rewarded ad, then an interstitial, then a loading dialog whose retry can only end in an ad or a
 * toast.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.ads4.AdHelper
import app.ads2.AdManager
import ads.revenue.EventReporter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.dialog.UnlockCallback
import app.clicks.DependencyFactory
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins
import databinding.IconInstallBinding
import app.dialog.AdLoadingDialog
import app.ui2.IconPackFragment
import app.ui2.ThemeInstallFragment
import app.clicks.ActionCallback
import handlers.ActionClickListener
import handlers.IconAnimationListener
import fragments.LiveDataObserverWrapper as LiveDataObserver
import handlers.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.BasicsRepository
import app.tasks2.SwitchRunnable
import unlock.PrimaryCoinObserver
import unlock.UnlockResultCallback
import app.user.AppUtils
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory
import download.DownloadedStore

/** 图标安装（Install）页。 */
class IconInstallActivity : BaseResInstallActivity() {

    /**
     * Assigned first thing in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IconInstallBinding
    lateinit var key: String
    var resourceReady = false
    /**
     * Stays true for the life of this instance, so the shake in animateIcon plays at most once.
     */
    var animationPlayed = false
    lateinit var model: ThemeInstallViewModel
    lateinit var resourceViewModel: ResourceViewModel
    lateinit var billModel: BillingViewModel
    @JvmField
    var adReady = false
    var watermarkDismissed = false
    var unlocked = false
    @JvmField
    var state = 0

    /**
     * Either flag is enough. For example, adReady true with unlocked false still counts as
     * unlocked.
     */
    override fun isUnlocked(): Boolean = adReady || unlocked

    var listFragment: IconPackFragment? = null
    // 完整 listKey（含 ~ 之后的部分），仅传递给 IconPackFragment
    var listKey: String = ""

    /**
     * The value is computed on the first getTierColor call and then cached. The cast throws if the
     * result is not an Int.
     */
    val tierColorLazy = lazy { DependencyFactory(6).invoke() as Int }
    fun getTierColor(): Int = tierColorLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IconInstallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing intent or extra yields "" rather than null.
        listKey = intent?.getStringExtra("key").orEmpty()
        // 资源 key 为 ~ 之前的部分
        val sep = listKey.indexOf('~')
        // Only the first '~' counts. For example, "abc~2~x" gives key "abc", while "abc" stays
        // "abc".
        key = if (sep != -1) listKey.substring(0, sep) else listKey
        // An input like "~x" leaves an empty key, so the page closes. The return skips the setup
        // below, which would otherwise run with model and binding listeners half set.
        if (key.isEmpty()) { finish(); return }

        // Both view models are scoped to this activity, so the same instances are returned after
        // recreation.
        model = ViewModelProvider(this, ViewModelFactory(application, 5))[ThemeInstallViewModel::class.java]
        resourceViewModel = ViewModelProvider(this, ViewModelFactory(application, 3))[ResourceViewModel::class.java]

        binding.testReport.resKey = key
        // The pack's name, as the unlock popup shown on leaving titles it.
        resourceName = DownloadedStore.briefOf(listKey)?.name
        binding.testReport.visibility = if (ThemeApplication.testResourceCode == 1) View.VISIBLE else View.GONE

        binding.backButton.setOnClickListener(ActionClickListener(this, 3))
        binding.shareButton.setOnClickListener(ActionClickListener(this, 6))

        // 设置安装页埋点标签与资源类型
        ThemeInstallFragment.logTag = "A_I_Install_I"
        ThemeInstallFragment.themeType = "icon"

        // After recreation the fragment manager restores the pack fragment itself, so it is looked
        // up instead of added again.
        if (savedInstanceState == null) {
            val packFragment = IconPackFragment()
            packFragment.arguments = Bundle().apply { putString("list_key", listKey) }
            supportFragmentManager.beginTransaction()
                .add(R.id.teldeRio, packFragment)
                .commitAllowingStateLoss()
            listFragment = packFragment
        } else {
            listFragment = supportFragmentManager.findFragmentById(R.id.teldeRio) as? IconPackFragment
        }

        // Each observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        BasicsRepository.getInstance().hasAd.observe(this, LiveDataObserver(6, ResultCallback(this, 2)))

        binding.iconContainer.setOnClickListener(ActionClickListener(this, 7))

        AdsConfig.vipState.observe(this, LiveDataObserver(6, ResultCallback(this, 3)))

        ThemeInstallViewModel.getInstallState(key).observe(this, LiveDataObserver(6, ResultCallback(this, 0)))

        ResourceViewModel.observeUnlockStatus(key).observe(this, LiveDataObserver(6, ResultCallback(this, 1)))

        // All three flags are still false here, so the first pass shows the install button and the
        // watermark layout and hides the hint and the footer.
        refreshWatermarkViews()
        binding.installButton.setOnClickListener(ActionClickListener(this, 0))
        // 解锁按钮与其文字共用同一点击处理
        val unlockClick = ActionClickListener(this, 1)
        binding.unlockButton.setOnClickListener(unlockClick)
        binding.unlockText.setOnClickListener(unlockClick)
        binding.watermarkButton.setOnClickListener(ActionClickListener(this, 2))
        binding.statusText.setOnClickListener(ActionClickListener(this, 4))
        binding.hintView.setOnClickListener(ActionClickListener(this, 5))
        // Loading starts off the main thread. fetchResources switches back to Main itself to
        // update the views.
        lifecycleScope.launch(Dispatchers.IO) { fetchResources() }
        EventReporter.logEventName("A_I_InstallA_onCreate")
        lifecycle.addObserver(binding.adBanner)

        billModel = ViewModelProvider(this, BillViewModelFactory(0))[BillingViewModel::class.java]
        // The coin icon is only shown when the unlock mode's primary action uses coins.
        val isCoinTask = AppUtils.getUnlockMode().primaryUsesCoins()
        if (!isCoinTask) binding.iconContainer.visibility = View.GONE
        BasicsRepository.getInstance().coins.observe(this, LiveDataObserver(6, PrimaryCoinObserver(this, isCoinTask, 1)))
    }

    override fun onResume() {
        super.onResume()
        val pickDelayed = SwitchRunnable(this, 5)
        // The runnable is posted on the view, so it runs on the main thread after 300 ms. Every
        // resume posts another one.
        binding.iconContainer.postDelayed(pickDelayed, 300)
    }

    /**
     * This is looser than shouldShowWatermarkButton: it ignores adReady and watermarkDismissed.
     */
    fun isWatermarkPending(): Boolean =
        hasWatermarkTier(AppUtils.getUnlockMode()) && !unlocked

    fun launchRetry() {
        // This launches on the scope's default dispatcher, which is Main, unlike the IO launch in
        // onCreate.
        lifecycleScope.launch { fetchResources() }
    }

    /**
     * Pending: the watermark button and status text show, install is INVISIBLE so it keeps its
     * space, and hint and footer hide. Unlocked and not pending: the watermark layout hides, and
     * hint and footer show. Otherwise the watermark layout shows.
     */
    fun refreshWatermarkViews() {
        val isPending = shouldShowWatermarkButton()
        val isUnlocked = this.unlocked || adReady
        binding.watermarkButton.visibility = if (isPending) View.VISIBLE else View.GONE
        binding.statusText.visibility = if (isPending) View.VISIBLE else View.GONE
        binding.installButton.visibility = if (isPending) View.INVISIBLE else View.VISIBLE
        binding.installText.visibility = if (isPending) View.INVISIBLE else View.VISIBLE
        // 根据解锁模式设置"免费解锁"按钮样式
        applyUnlockButtonStyle(
            binding.unlockText,
            AppUtils.getUnlockMode(),
            getTierColor(),
            isPending,
        )
        binding.run {
            statusText.setText(R.string.cs_txt_click_buy)
            applyWatermarkButtonWidths(installButton, unlockButton, isPending)
            watermarkLayout.visibility = if (isUnlocked && !isPending) View.GONE else View.VISIBLE
            hintView.visibility = if (isUnlocked && !isPending) View.VISIBLE else View.GONE
            footerView.visibility = if (isUnlocked && !isPending) View.VISIBLE else View.GONE
        }
    }

    /**
     * All four conditions must hold. Once watermarkDismissed is set, the button stays hidden
     * whatever the ad state.
     */
    fun shouldShowWatermarkButton(): Boolean =
        hasWatermarkTier(AppUtils.getUnlockMode()) && adReady && !unlocked && !watermarkDismissed

    fun setButtonsEnabled(enabled: Boolean) {
        binding.unlockButton.isEnabled = enabled
        binding.unlockText.isEnabled = enabled
    }

    fun unlockWithAd(requestNative: Boolean, autoUnlock: Boolean) {
        // Disabled views get no clicks. The ad branches leave the buttons disabled for the result
        // callback, while the dialog and toast branches re-enable them right away.
        setButtonsEnabled(false)
        val unlockDone = UnlockResultCallback(this, autoUnlock, 2)
        if (AdManager.getInstance(this).rewardedController.isReady()) {
            val params = Bundle()
            params.putString("from", "icon_install_unlock")
            EventReporter.logEvent(params, "A_AdReward_ShouldShow")
            val adManager = AdManager.getInstance(this)
            adManager.rewardedController.show(this, ActionCallback(17, unlockDone, "icon_install_unlock"))
        } else if (AdManager.getInstance(this).interstitialController.isReady()) {
            AdHelper.showInterstitialAdDefault(this, null, "icon_install_unlock", unlockDone, 10)
        } else if (requestNative) {
            // 弹出广告加载中弹窗
            AdLoadingDialog().also { dialog ->
                dialog.unlockCallback = UnlockCallback { unlockWithAd(false, autoUnlock) }
                // With cancelling off, back presses and outside taps do not dismiss the dialog.
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "AdLoading")
            }
            setButtonsEnabled(true)
        } else {
            Toast.makeText(this, R.string.wallpaper_no_ad_yet_try_later, Toast.LENGTH_SHORT).show()
            setButtonsEnabled(true)
        }
    }

    /** 资源就绪时禁用金币按钮，并对图标容器播放一次摇摆动画。 */
    fun animateIcon() {
        // The coin button is enabled only while the resource is not yet ready.
        binding.coinButton.isEnabled = !resourceReady
        if (resourceReady && !animationPlayed) {
            animationPlayed = true
            // Thirteen keyframes are spread evenly over 800 ms, about 67 ms per step. With
            // repeatCount 2 it plays three times, 2400 ms in all.
            val animator = ObjectAnimator.ofFloat(
                binding.iconContainer, "rotation",
                0f, 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f, 0f, 0f, 0f,
            )
            animator.duration = 800
            animator.repeatCount = 2
            animator.addListener(IconAnimationListener(this, 0))
            animator.start()
        }
    }

    override suspend fun fetchResources() {
        // This suspends on the caller's dispatcher: IO from onCreate, Main from launchRetry.
        model.loadResource(0, key)
        // Views must be touched on the main thread, hence the switch.
        withContext(Dispatchers.Main) { refreshWatermarkViews() }
    }

    /** The pack's unlock state as other versions' unlock tasks set it; the views follow. */
    fun updateUnlockState(unlocked: Boolean) {
        // Setting the field alone would leave the buttons stale, so the views are redrawn.
        this.unlocked = unlocked
        refreshWatermarkViews()
    }

    companion object {
        /** Whether the checked icons may be installed now: the pack is unlocked and its icons were read. */
        @JvmStatic
        fun canInstall(activity: IconInstallActivity): Boolean = activity.isUnlocked() && activity.resourceReady

        /** Installs the checked icons, as the install button does. */
        @JvmStatic
        fun doInstall(activity: IconInstallActivity) {
            // If the fragment was not found after recreation, listFragment is null and nothing
            // happens.
            activity.listFragment?.requestUnlock(activity.getTierColor())
        }
    }
}
