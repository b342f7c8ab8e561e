/*
 * Runs the screen for building or editing a custom icon pack: it hosts an icon picker fragment,
 * feeds it the saved pack, theme list and background resources, and controls who may install the
 * result. Unlock comes from a purchase seen through the VIP state, or from a rewarded or
 * interstitial ad. The flags purchased, showAdUnlock and adWatched, together with the unlock mode,
 * decide which bottom buttons refreshUnlockUi shows. Once every icon is picked, a one-time wobble
 * on the coins button hints at the next step.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.ads4.AdHelper
import app.ads2.AdManagerAccess
import ads.revenue.EventReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins
import prefs.AppUtils
import databinding.IconPackDiyBinding
import databinding.FragmentCoinsUnlockBinding
import app.dialog.AdLoadingDialog
import app.ui2.IconDiyFragment
import diy.IconDiyListener
import app.ui2.ThemeInstallFragment
import model.FeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.BasicsRepository
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import app.viewmodel.ThemeResourceLoader
import viewmodel.ViewModelFactory

/**
 * Reports itself unlocked when either a purchase or an ad unlock has happened; the same pair of
 * flags drives the button layout below.
 */
class IconPackDiyActivity : BaseResInstallActivity(), IconDiyListener {
    var listFragment: IconDiyFragment? = null

    private var iconPackKey = ""
    /**
     * True only when the caller passed no key or an empty one; it must be read before the
     * temporary key replaces the empty value.
     */
    private var isNewIconPack = false
    /**
     * Makes the hint animation run at most once per activity instance; the flag is not saved, so
     * it starts over after recreation.
     */
    private var hasAnimated = false
    /**
     * Becomes true once a loaded pack has every icon selected; until then the hint animation
     * cannot start and ivCoins stays enabled.
     */
    private var isReady = false
    private var unlockState = 0

    private lateinit var binding: IconPackDiyBinding

    private lateinit var model: ThemeInstallViewModel
    private lateinit var resourceViewModel: ResourceViewModel
    private lateinit var billModel: BillingViewModel

    /**
     * The icon size is computed on first use, which is the first refreshUnlockUi call, and reused
     * afterwards.
     */
    private val iconSizeLazy = lazy { AppUtils.getIconSize() }
    private val iconSize: Int get() = iconSizeLazy.value

    private var showAdUnlock = false
    /**
     * Set to true only when the unlock came from the non-coin path, which is the dialog's reward
     * button; that hides the watermark option again.
     */
    private var adWatched = false
    private var purchased = false
    override fun isUnlocked(): Boolean = purchased || showAdUnlock

    override val sourceType: FeatureType = FeatureType.DIY_ICON

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = IconPackDiyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取传入的iconPackKey，如果为空则是新建
        iconPackKey = intent?.getStringExtra("key") ?: ""
        // Records newness from the raw extra, so a missing extra and an empty string both count as
        // a new pack.
        isNewIconPack = iconPackKey.isEmpty()

        if (iconPackKey.isEmpty()) {
            // 创建临时key用于新建icon pack
            iconPackKey = "diy_icon_${System.currentTimeMillis()}"
        }

        model = ViewModelProvider(
            this, ViewModelFactory(
                application,
                5
            )
        )[ThemeInstallViewModel::class.java]
        resourceViewModel = ViewModelProvider(
            this, ViewModelFactory(
                application,
                3
            )
        )[ResourceViewModel::class.java]

        binding.btnBack.setOnClickListener { finish() }

        // These shared values on ThemeInstallFragment are assigned before the picker fragment is
        // created.
        ThemeInstallFragment.logTag = "A_I_PackDIY"
        ThemeInstallFragment.themeType = "diy"

        // no saved instance: first creation
        if (savedInstanceState == null) {
            // create fragment
            val fragment = IconDiyFragment().apply {
                arguments = Bundle().apply {
                    putString("list_key", iconPackKey)
                    putBoolean("EXTRA_IS_NEW", isNewIconPack)
                }
            }
            // listFragment is set here on first creation; after recreation it is looked up from
            // the fragment manager below.
            listFragment = fragment
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up rather than added twice; the safe cast leaves null if another type sits in
            // the container.
            listFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? IconDiyFragment
        }

        // 监听提示动画状态变化
        BasicsRepository.getInstance().liveData.observe(this) {
            // Each emission retries the hint; playHintAnimation itself ignores calls made before
            // the pack is ready or after it has played.
            playHintAnimation()
        }

        binding.coinsLayout.setOnClickListener {
            // Forwards taps on the whole coins area to the coin button, so both start the same
            // unlock flow.
            binding.btnCoins.performClick()
        }

        // 监听主题列表
        ThemeResourceLoader.loadThemes().observe(this) { list ->
            listFragment?.showThemes(list)
        }

        binding.tvTitle.setText(R.string.ic_sample)

        // 加载已有的icon pack数据
        ThemeInstallViewModel.loadIconPack(iconPackKey).observe(this) { iconPack ->
            if (iconPack != null) {
                // 如果已有数据，显示已选择的图标
                listFragment?.setIconPackData(iconPack)
                // isReady is updated only when a saved pack exists; a new pack stays not ready
                // here.
                isReady = listFragment?.areAllIconsSelected() == true
                playHintAnimation()
            }
        }

        // 加载资源
        ResourceViewModel.loadResources(iconPackKey).observe(this) { resources ->
            listFragment?.setBgResourceMap(resources.themeRes)

            // Opens the icon picker automatically only for a brand-new pack that has no theme
            // resources yet.
            if (resources.themeRes == null && isNewIconPack) {
                // 自动弹出选图标界面
                listFragment?.addCustomIcon()
            }
        }

        binding.btnPayUnlock.setOnClickListener {
            showUnlockDialogIfNeeded()
        }

        val unlockClickListener = View.OnClickListener { startUnlockFlow(true, isCoins = true) }
        // The button and its label share one listener, and both start the coin-based unlock.
        binding.btnUnlock.setOnClickListener(unlockClickListener)
        binding.tvUnlock.setOnClickListener(unlockClickListener)
        binding.btnWatermarkUnlock.setOnClickListener { unlockWithWatermark() }
        binding.tvWatermarkUnlock.setOnClickListener { unlockWithWatermark() }

        // 初始化按钮状态
        refreshUnlockUi()

        EventReporter.logEventName("A_I_PackDIY_onCreate")

        lifecycle.addObserver(binding.adBanner)

        billModel = ViewModelProvider(
            this, BillViewModelFactory()
        )[BillingViewModel::class.java]
        val modeType = AppUtils.getUnlockMode()
        val isCoinsUnlock = primaryUsesCoins(modeType)
        // Coin controls are hidden when the unlock mode does not use coins; the observer repeats
        // this after each VIP change.
        if (!isCoinsUnlock) binding.coinsLayout.visibility = View.GONE

        // 观察购买状态
        AdsConfig.vipState.observe(this) { isPurchased ->
            purchased = isPurchased == true
            if (!isCoinsUnlock) binding.coinsLayout.visibility = View.GONE
            refreshUnlockUi()
        }

        // 金币解锁按钮
        binding.btnCoins.setOnClickListener { startUnlockFlow(true, isCoins = true) }

        binding.btnApply.setOnClickListener {
            // With a watermark tier and no purchase, Apply opens the unlock dialog instead of
            // installing.
            if (needsWatermarkUnlock()) showUnlockDialogIfNeeded() else launchInstall()
        }

        binding.btnPurchase.setOnClickListener { showUnlockDialogIfNeeded() }
    }

    override fun onResume() {
        super.onResume()
        // Gives the layout 300 ms to settle before the hint may play on return to the screen.
        binding.coinsLayout.postDelayed({ playHintAnimation() }, 300)
    }

    override fun showUnlockDialogIfNeeded() {
        val fragment = listFragment
        // Without the fragment, or while its save button is disabled, the base class dialog is
        // shown instead of this custom one.
        if (fragment == null || !fragment.binding.tvSave.isEnabled) {
            super.showUnlockDialogIfNeeded()
            return
        }

        // 创建解锁对话框视图
        val dialogBinding = FragmentCoinsUnlockBinding.inflate(layoutInflater)

        // 创建AlertDialog
        val baseDialog = AlertDialog.Builder(this).create()
        baseDialog.setView(dialogBinding.root)

        // 设置点击事件
        dialogBinding.tvRewardUnlock.setOnClickListener {
            // isCoins is false here, so a rewarded unlock sets adWatched and removes the watermark
            // choice.
            startUnlockFlow(true, false)
        }

        dialogBinding.tvCloseDialog.setOnClickListener {
            baseDialog.dismiss()
        }

        baseDialog.show()

        // 设置宽度为260dp
        val window = baseDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_unlock_white_bg)
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            // Converts 260 dp to pixels for the current screen; at a density of 2.0 that gives 520
            // px. The size is set after show().
            val dialogWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                260f,
                resources.displayMetrics
            ).toInt()
            layoutParams.width = dialogWidth
            window.attributes = layoutParams
        }
    }

    /** After an unlock, the buttons follow. */
    override suspend fun fetchResources() {
        // May be resumed off the main thread, so the UI refresh is switched back to Main.
        withContext(Dispatchers.Main) { refreshUnlockUi() }
    }

    override suspend fun iconDiy() {
        // 准备图标包后回到主线程刷新按钮
        model.prepareUnlock(0, iconPackKey)
        withContext(Dispatchers.Main) {
            refreshUnlockUi()
            listFragment?.onInstallAllClicked()
        }
    }

    /**
     * Tries a ready rewarded ad first, then a ready interstitial, and only then falls back. The
     * unlock buttons are disabled at the start and re-enabled on every path. Only a granted reward
     * or the interstitial callback sets the unlock flags.
     */
    fun startUnlockFlow(fromMoreList: Boolean, isCoins: Boolean) {
        setUnlockButtonsEnabled(false)
        val unlockCallback: () -> Unit = {
            showAdUnlock = true
            adWatched = !isCoins
            setUnlockButtonsEnabled(true)
            refreshUnlockUi()
        }
        val adManager = AdManagerAccess.getInstance(this)
        if (adManager.rewardedController.isReady()) {
            val adRewardListener: (Boolean) -> Unit = { rewarded ->
                if (rewarded) unlockCallback() else setUnlockButtonsEnabled(true)
            }
            val params = Bundle().apply { putString("from", "icon_diy_unlock") }
            EventReporter.logEvent(params, "A_AdReward_ShouldShow")
            val delegate = AdManagerAccess.getInstance(this)
            delegate.rewardedController.show(this) { rewarded ->
                adRewardListener(rewarded)
            }
            return
        }
        if (adManager.interstitialController.isReady()) {
            AdHelper.showInterstitialAdDefault(
                this, iconPackKey, "icon_diy_unlock",
                { unlockCallback() }, 0
            )
            return
        }
        // 没有广告时，显示加载对话框，等待加载完成后回调
        if (fromMoreList) {
            val dialog = AdLoadingDialog()
            // The retry passes fromMoreList false, so a second failure shows a toast instead of
            // another loading dialog.
            dialog.callback = { startUnlockFlow(false, isCoins) }
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "AdLoading")
            // 重新启用按钮
            setUnlockButtonsEnabled(true)
        } else {
            Toast.makeText(this, R.string.ad_loading_failed, Toast.LENGTH_SHORT).show()
            // 重新启用按钮
            setUnlockButtonsEnabled(true)
        }
    }

    private fun unlockWithWatermark() {
        // Lets the fragment handle the watermark choice first, then shows the base class dialog,
        // bypassing this class's override.
        listFragment?.onWatermarkUnlock(this)
        showBaseUnlockDialog()
    }

    private fun showBaseUnlockDialog() {
        super.showUnlockDialogIfNeeded()
    }

    private fun showWatermarkUnlock(): Boolean {
        val modeType = AppUtils.getUnlockMode()
        val hasWatermark = hasWatermarkTier(modeType)
        // Example: in watermark mode, after a coin-path ad unlock with no purchase this gives
        // true; after a dialog reward adWatched is true, so it gives false.
        val showWatermarkUnlock = hasWatermark && showAdUnlock && !purchased && !adWatched
        return showWatermarkUnlock
    }

    private fun needsWatermarkUnlock(): Boolean {
        val modeType = AppUtils.getUnlockMode()
        val hasWatermark = hasWatermarkTier(modeType)
        // Unlike the check above, this ignores ad unlocks, so any watermark mode without a
        // purchase still routes Apply through the dialog.
        return hasWatermark && !purchased
    }

    private fun launchInstall() {
        // Runs in lifecycleScope, so the install step is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            iconDiy()
        }
    }

    private fun setUnlockButtonsEnabled(enabled: Boolean) {
        binding.btnUnlock.isEnabled = enabled
        binding.tvUnlock.isEnabled = enabled
    }

    override fun setApplyEnabled(enabled: Boolean) {
        binding.btnApply.isEnabled = enabled
    }

    /**
     * 刷新底部解锁按钮
     */
    private fun refreshUnlockUi() {
        // unlocked repeats the logic of isUnlocked; the two values together choose one of three
        // layouts.
        val shouldShowAdUnlockUI = showWatermarkUnlock()
        val unlocked = purchased || showAdUnlock

        if (shouldShowAdUnlockUI) {
            // 满足广告解锁条件：显示广告解锁UI，隐藏支付解锁UI
            binding.btnWatermarkUnlock.visibility = View.VISIBLE
            binding.tvWatermarkUnlock.visibility = View.VISIBLE
            // The pay controls are set to INVISIBLE rather than GONE, so they keep their space
            // while the watermark button is shown.
            binding.btnPayUnlock.visibility = View.INVISIBLE
            binding.tvPayUnlock.visibility = View.INVISIBLE
        } else {
            // 不满足广告解锁条件：显示支付解锁UI，隐藏广告解锁UI
            binding.btnWatermarkUnlock.visibility = View.GONE
            binding.tvWatermarkUnlock.visibility = View.GONE
            binding.btnPayUnlock.visibility = View.VISIBLE
            binding.tvPayUnlock.visibility = View.VISIBLE
        }

        // 根据 unlockType 和条件显示支付解锁按钮
        val modeType = AppUtils.getUnlockMode()

        applyUnlockButtonStyle(binding.tvUnlock, modeType, iconSize, shouldShowAdUnlockUI)
        binding.tvWatermarkUnlock.setText(R.string.unlock_watch_ad)

        applyWatermarkButtonWidths(binding.btnPayUnlock, binding.btnUnlock, shouldShowAdUnlockUI)

        // The unlock row stays visible until the user is unlocked without a pending watermark
        // choice; Apply and Purchase appear only in that case.
        binding.unlockLayout.visibility = if (unlocked && !shouldShowAdUnlockUI) View.GONE else View.VISIBLE
        binding.btnApply.visibility = if (unlocked && !shouldShowAdUnlockUI) View.VISIBLE else View.GONE
        binding.btnPurchase.visibility = if (unlocked && !shouldShowAdUnlockUI) View.VISIBLE else View.GONE
    }

    /**
     * 播放提示动画
     */
    fun playHintAnimation() {
        // The coin icon is disabled once every icon is selected, and it is enabled again while the
        // selection is incomplete.
        binding.ivCoins.isEnabled = !isReady
        if (isReady && !hasAnimated) {
            hasAnimated = true

            // coinsLayout 的旋转动画
            val layoutRootRotation = ObjectAnimator.ofFloat(
                binding.coinsLayout, "rotation", 0f, 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f, 0f, 0f, 0f)
            layoutRootRotation.duration = 800
            layoutRootRotation.repeatCount = 2

            layoutRootRotation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Puts the layout back to level when the animation ends, in case the last
                    // frame left it rotated.
                    binding.coinsLayout.rotation = 0f
                }
            })

            // 播放动画
            layoutRootRotation.start()
        }
    }
}
