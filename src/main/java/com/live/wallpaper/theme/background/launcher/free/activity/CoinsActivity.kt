/*
 * Runs the coins screen, where the user gets coins by buying packs of 200 to 6000, watching a
 * rewarded or interstitial ad, or using the share, video, invite and bonus actions. onCreate
 * builds both view models, lays out the pack and reward buttons, and routes every button tap to
 * CoinsActionListener with its own index. It also routes the coin balance, the rewards table
 * queries, the billing product messages and the purchase results to CoinsCallback, each with its
 * own index. onResume uses the pending flags to credit deferred action rewards on an IO coroutine.
 * The companion holds the share limit flag shared across instances and the ad entry point that
 * shows a rewarded or interstitial ad.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.ads2.AdManager
import ads.revenue.EventReporter
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import billing.CooldownFallback
import billing.MessageFallback
import billing.PriceFallback
import billing.ProductDetailFlow
import billing.ProductFallback
import billing.StatusFallback
import binding.ActivityCoinsBinding
import callbacks.RemainDialogCallback
import app.clicks.ActionCallback
import app.clicks.CoinsActionListener
import app.clicks.CoinsAdCallback
import coins.CoinsCallback
import app.clicks.GiftCoinState
import fragments.LiveDataObserverWrapper as LiveDataObserver
import coins.RewardAdCallback
import coins.RewardAmountProvider
import com.live.wallpaper.theme.background.launcher.free.R
import common.IntValueProvider
import app.data.RewardsQuery
import app.data.RewardsStatement
import app.user.AppUtils
import app.dialog.PrivacyPopupFragment
import app.dialog.RewardLimitDialog as RewardDialogFragment
import flows.ProductStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import navigation.BackPressedCallback
import repository.AddInviteCoinsTask
import repository.AddShareCoinsTask
import repository.AddVideoCoinsTask
import repository.BasicsRepository
import app.ads4.RemoteConfig
import app.ads4.AdHelper
import viewmodel.RewardViewModel
import viewmodel.ViewModelFactory
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Reward view model, billing view model and binding are lateinit, so they must not be touched by
 * callbacks before onCreate has assigned them.
 */
class CoinsActivity : BaseActivity() {

    lateinit var model: RewardViewModel
    lateinit var billModel: BillingViewModel
    /**
     * Set in onCreate from the "fromWhere" extra and sent as the "from" parameter of the creation
     * event.
     */
    lateinit var fromWhere: String

    /**
     * Once set, a pending flag is cleared and credited by the next onResume; only one is handled
     * per resume, in the order share, video, invite, so a second set flag waits for a later
     * resume.
     */
    var pendingShare = false
    var pendingVideo = false
    var pendingInvite = false
    /**
     * Once true, showRemainDialogOrFinish finishes straight away; showRewardAd also sets it, so
     * the dialog is skipped after an ad attempt.
     */
    var remainDialogShown = false

    lateinit var binding: ActivityCoinsBinding

    /**
     * Assigned only in init and always true, so the top margin adjustment in onCreate always runs.
     */
    val coinsEnabled: Boolean

    init {
        // The settings instance is fetched here, its value is not used.
        RemoteConfig.getInstance()
        coinsEnabled = true
    }

    override fun isCoinsEnabled(): Boolean = coinsEnabled

    /**
     * Each amount is resolved once, on first access, through its provider. The "+N" button labels
     * and the credit tasks in onResume read the same property, so the label matches the amount
     * credited.
     */
    val baseReward by lazy(IntValueProvider(29))
    private val shareReward by lazy(RewardAmountProvider(3))
    private val videoReward by lazy(RewardAmountProvider(1))
    private val inviteReward by lazy(RewardAmountProvider(2))
    val bonusReward by lazy(RewardAmountProvider(0))

    var coins200Available = true
    var roundedDialogEnabled = true
    var coinAnimationEnabled = true
    var coins2800Available = true
    var coins6000Available = true

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityCoinsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Both view models are taken from this activity's viewModelStore, so they outlive
        // configuration changes and are shared with anything else using the same store.
        model = run {
            val factory = ViewModelFactory(application, 1)
            ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[RewardViewModel::class.java]
        }

        billModel = run {
            val factory = BillViewModelFactory(0)
            ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[BillingViewModel::class.java]
        }

        if (coinsEnabled) {
            // Keep the top bar below the status bar, at least 24dp down.
            val lp = binding.backButton.layoutParams as ViewGroup.MarginLayoutParams
            // The computed safe offset is added to the layout's own margin, not put in its place.
            // Example: base 8px, 24dp at density 2.0 is 48px, status bar 63px, so safeTop is 63
            // and the final margin is 71px.
            val baseTop = lp.topMargin
            val minTop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
            ).toInt()
            // getIdentifier returns 0 when the resource is absent; the height is then 0 and the
            // 24dp minimum decides.
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBar = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0

            val safeTop = minTop.coerceAtLeast(statusBar)

            lp.topMargin = baseTop + safeTop
            // The params are assigned back so the view is laid out again with the new margin.
            binding.backButton.layoutParams = lp
        }

        // A missing extra and an empty string both become "main".
        fromWhere = intent.getStringExtra("fromWhere").orEmpty().ifEmpty { "main" }

        EventReporter.logEvent(
            Bundle().apply {
                putString("from", fromWhere)
            }, "A_CoinsA_onCreate"
        )

        // The extra defaults to true, so the ad reward row stays visible unless a caller passes
        // false explicitly.
        if (!intent.getBooleanExtra("needShowAd", true)) {
            binding.adRewardTitle.visibility = View.GONE
            binding.adRewardButton.visibility = View.GONE
            binding.coinBadge.visibility = View.GONE
        }

        // The badge visibility is set here from the ad settings flag.
        binding.coinBadge.visibility =
            if (AdHelper.settings(this).get(false).coinBadge) View.VISIBLE else View.GONE

        // The banner view gets this activity's lifecycle events through the observer registration.
        lifecycle.addObserver(binding.bannerAd)

        // The observer is bound to this activity's lifecycle, so balance updates stop when it is
        // destroyed.
        BasicsRepository.getInstance().coins.observe(this, LiveDataObserver(1, CoinsCallback(this, 13)))

        binding.coins200Text.text = getString(R.string.coin_set, "200")
        binding.coins500Text.text = getString(R.string.coin_set, "500")
        binding.coins1000Text.text = getString(R.string.coin_set, "1000")
        binding.coins2800Text.text = getString(R.string.coin_set, "2800")
        binding.coins6000Text.text = getString(R.string.coin_set, "6000")

        // A null list becomes empty, and then all five packs are hidden by the calls below.
        val activeIds = AdHelper.billingSettings().read(false).activeProductIds.orEmpty()

        setRewardButtonVisibility(activeIds, "200_coins", binding.coins200Text, binding.buy200Button)
        setRewardButtonVisibility(activeIds, "500_coins", binding.coins500Text, binding.buy500Button)
        setRewardButtonVisibility(activeIds, "1000_coins", binding.coins1000Text, binding.buy1000Button)
        setRewardButtonVisibility(activeIds, "2800_coins", binding.coins2800Text, binding.buy2800Button)
        setRewardButtonVisibility(activeIds, "6000_coins", binding.coins6000Text, binding.buy6000Button)

        binding.adRewardButton.text = "+$baseReward"
        binding.shareButton.text = "+$shareReward"
        binding.bonusButton.text = "+$bonusReward"
        binding.videoButton.text = "+$videoReward"
        binding.inviteButton.text = "+$inviteReward"

        // Each index passed to CoinsActionListener selects one action; the back button here and
        // the system back callback below are registered separately.
        binding.backButton.setOnClickListener(CoinsActionListener(this, 0))

        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 3))

        binding.buy200Button.setOnClickListener(CoinsActionListener(this, 1))

        binding.buy500Button.setOnClickListener(CoinsActionListener(this, 2))

        binding.buy1000Button.setOnClickListener(CoinsActionListener(this, 3))

        binding.buy2800Button.setOnClickListener(CoinsActionListener(this, 4))

        binding.buy6000Button.setOnClickListener(CoinsActionListener(this, 5))

        binding.bonusButton.setOnClickListener(CoinsActionListener(this, 6))

        binding.shareButton.setOnClickListener(CoinsActionListener(this, 7))

        binding.videoButton.setOnClickListener(CoinsActionListener(this, 8))

        binding.inviteButton.setOnClickListener(CoinsActionListener(this, 9))

        binding.adRewardButton.setOnClickListener(CoinsActionListener(this, 10))

        // Passing false only reads and stores the saved share count without adding one, so the
        // share row matches stored state on entry.
        updateShareCount(false)

        // Room's invalidation tracker runs the statement again whenever "rewards_data" changes and
        // pushes the new result to the observer; false means the query is not wrapped in a
        // transaction.
        AppUtils.getDatabase().rewardsDao().database.invalidationTracker
            .createLiveData(arrayOf("rewards_data"), false, RewardsStatement("bonus", 19, 3))
            .observe(this, LiveDataObserver(1, CoinsCallback(this, 14)))

        AppUtils.getDatabase().rewardsDao().database.invalidationTracker
            .createLiveData(arrayOf("rewards_data"), false, RewardsStatement("bonus", 26, 0))
            .observe(this, LiveDataObserver(1, CoinsCallback(this, 15)))

        // The date uses the device's default time zone and is fixed at creation, so this query
        // keeps the same day if the screen stays open past midnight.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

        AppUtils.getDatabase().rewardsDao().database.invalidationTracker
            .createLiveData(arrayOf("rewards_data"), false, RewardsQuery("bonus", 0, today, 0))
            .observe(this, LiveDataObserver(1, CoinsCallback(this, 0)))

        // Product 200_coins
        val status200 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["200_coins"]!!, 2) }
                ?: flow(StatusFallback(2, null)))
                .asLiveData()

        val product200 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["200_coins"]!!, 1) }
                ?: flow(ProductFallback(2, null)))
                .asLiveData()

        val message200 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["200_coins"]!!, it, 1) }
                ?: flow(MessageFallback(2, null)))
                .asLiveData()

        val pm200 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["200_coins"]!!, it, 0) }
                ?: flow(PriceFallback(2, null)))
                .asLiveData()

        val cd200 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["200_coins"]!!, it, 2) }
                ?: flow(CooldownFallback(2, null)))
                .asLiveData()

        // Only the message stream of each pack is observed here; its CoinsCallback index ties the
        // result to that pack.
        message200.observe(this, LiveDataObserver(1, CoinsCallback(this, 1)))


        // Product 500_coins
        val status500 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["500_coins"]!!, 2) }
                ?: flow(StatusFallback(2, null)))
                .asLiveData()

        val product500 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["500_coins"]!!, 1) }
                ?: flow(ProductFallback(2, null)))
                .asLiveData()

        val message500 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["500_coins"]!!, it, 1) }
                ?: flow(MessageFallback(2, null)))
                .asLiveData()

        val pm500 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["500_coins"]!!, it, 0) }
                ?: flow(PriceFallback(2, null)))
                .asLiveData()

        val cd500 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["500_coins"]!!, it, 2) }
                ?: flow(CooldownFallback(2, null)))
                .asLiveData()

        message500.observe(this, LiveDataObserver(1, CoinsCallback(this, 2)))


        // Product 1000_coins
        val status1000 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["1000_coins"]!!, 2) }
                ?: flow(StatusFallback(2, null)))
                .asLiveData()

        val product1000 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["1000_coins"]!!, 1) }
                ?: flow(ProductFallback(2, null)))
                .asLiveData()

        val message1000 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["1000_coins"]!!, it, 1) }
                ?: flow(MessageFallback(2, null)))
                .asLiveData()

        val pm1000 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["1000_coins"]!!, it, 0) }
                ?: flow(PriceFallback(2, null)))
                .asLiveData()

        val cd1000 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["1000_coins"]!!, it, 2) }
                ?: flow(CooldownFallback(2, null)))
                .asLiveData()

        message1000.observe(this, LiveDataObserver(1, CoinsCallback(this, 3)))


        // Product 2800_coins
        val status2800 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["2800_coins"]!!, 2) }
                ?: flow(StatusFallback(2, null)))
                .asLiveData()

        val product2800 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["2800_coins"]!!, 1) }
                ?: flow(ProductFallback(2, null)))
                .asLiveData()

        val message2800 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["2800_coins"]!!, it, 1) }
                ?: flow(MessageFallback(2, null)))
                .asLiveData()

        val pm2800 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["2800_coins"]!!, it, 0) }
                ?: flow(PriceFallback(2, null)))
                .asLiveData()

        val cd2800 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["2800_coins"]!!, it, 2) }
                ?: flow(CooldownFallback(2, null)))
                .asLiveData()

        message2800.observe(this, LiveDataObserver(1, CoinsCallback(this, 4)))


        // Product 6000_coins
        val status6000 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["6000_coins"]!!, 2) }
                ?: flow(StatusFallback(2, null)))
                .asLiveData()

        val product6000 =
            (AdsConfig.billing?.let { ProductStateFlow(it.productFlows["6000_coins"]!!, 1) }
                ?: flow(ProductFallback(2, null)))
                .asLiveData()

        val message6000 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["6000_coins"]!!, it, 1) }
                ?: flow(MessageFallback(2, null)))
                .asLiveData()

        val pm6000 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["6000_coins"]!!, it, 0) }
                ?: flow(PriceFallback(2, null)))
                .asLiveData()

        val cd6000 =
            (AdsConfig.billing?.let { ProductDetailFlow(it.productFlows["6000_coins"]!!, it, 2) }
                ?: flow(CooldownFallback(2, null)))
                .asLiveData()

        message6000.observe(this, LiveDataObserver(1, CoinsCallback(this, 5)))


        // Purchase results for each pack, the overall purchase state and the product list each get
        // their own CoinsCallback index.
        billModel.purchaseLiveData("200_coins").observe(this, LiveDataObserver(1, CoinsCallback(this, 6)))
        billModel.purchaseLiveData("500_coins").observe(this, LiveDataObserver(1, CoinsCallback(this, 7)))
        billModel.purchaseLiveData("1000_coins").observe(this, LiveDataObserver(1, CoinsCallback(this, 8)))
        billModel.purchaseLiveData("2800_coins").observe(this, LiveDataObserver(1, CoinsCallback(this, 9)))
        billModel.purchaseLiveData("6000_coins").observe(this, LiveDataObserver(1, CoinsCallback(this, 10)))
        billModel.purchaseState.observe(this, LiveDataObserver(1, CoinsCallback(this, 11)))
        AdsConfig.products.observe(this, LiveDataObserver(1, CoinsCallback(this, 12)))
    }

    override fun onResume() {

        super.onResume()

        // when runs only the first true branch; its flag is cleared before the credit starts, so a
        // second resume does not credit twice.
        when {
            pendingShare -> {
                pendingShare = false
                // The credit runs on GlobalScope, so it is not cancelled if the activity is
                // destroyed; the toast is shown straight away, without waiting for it.
                GlobalScope.launch(Dispatchers.IO, block = AddShareCoinsTask(shareReward, null))
                Toast.makeText(this, getString(R.string.you_get_coins, shareReward), Toast.LENGTH_LONG).show()
            }

            pendingVideo -> {
                pendingVideo = false
                GlobalScope.launch(Dispatchers.IO, block = AddVideoCoinsTask(videoReward, null))
                Toast.makeText(this, getString(R.string.you_get_coins, videoReward), Toast.LENGTH_LONG).show()
            }

            pendingInvite -> {
                pendingInvite = false
                GlobalScope.launch(Dispatchers.IO, block = AddInviteCoinsTask(inviteReward, null))
                Toast.makeText(this, getString(R.string.you_get_coins, inviteReward), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Shows the keep-user dialog at most once per activity, and only when some ad is ready;
     * otherwise it closes the screen. Example: first back press with an ad ready shows the dialog,
     * and the next press finishes.
     */
    fun showRemainDialogOrFinish() {

        val shouldShow = !remainDialogShown && AdManager.getInstance(this).isAnyAdReady()

        if (shouldShow) {
            remainDialogShown = true
            PrivacyPopupFragment().run {
                // The dialog cannot be dismissed by tapping outside or by back, so it closes only
                // through its own buttons, which use RemainDialogCallback.
                setCancelable(false)
                holder = RemainDialogCallback(this@CoinsActivity, 2)
                show(supportFragmentManager, "coins")
            }
            EventReporter.logEventName("A_CoinsA_Remain_show")
        } else {
            finish()
        }
    }

    /**
     * Shows or hides the bonus button and its label together, following whether the button is
     * enabled.
     */
    fun updateShareButton() {
        setViewPairVisibility(binding.bonusButton, binding.bonusLabel)
    }

    /**
     * Shows or hides the video button and its label together, following whether the button is
     * enabled.
     */
    fun updateInviteButton() {
        setViewPairVisibility(binding.videoButton, binding.videoLabel)
    }

    /**
     * Keeps a saved share count with a limit of three. Example: a stored 2 with hasShared true
     * becomes 3, remaining is 0, and the share row is hidden. A stored 1 with false keeps 1 and
     * shows "2".
     */
    fun updateShareCount(hasShared: Boolean) {

        // Once the shared flag is false, this return skips the stored count for the rest of the
        // process, even in new instances of this activity.
        if (!shareAvailable) {
            binding.shareButton.isEnabled = false
            setViewPairVisibility(binding.shareButton, binding.shareLabel)
            binding.shareRemainText.visibility = View.GONE
            return
        }

        var count = AdHelper.getPrefInt(this, "PREF_ACTION_SHARE")
        if (hasShared) count++

        AdHelper.putPrefInt(this, count, "PREF_ACTION_SHARE")

        val remaining = 3 - count

        if (remaining <= 0) {

            shareAvailable = false

            binding.shareButton.isEnabled = false
            setViewPairVisibility(binding.shareButton, binding.shareLabel)
            binding.shareRemainText.visibility = View.GONE

        } else {

            shareAvailable = true

            binding.shareButton.isEnabled = true
            binding.shareRemainText.text = remaining.toString()
        }
    }

    /**
     * Shows the non-cancelable reward dialog. Its extra option is offered only when hasExtra is
     * true and some ad is ready at that moment; limit gets coins and count gets baseReward.
     */
    fun showRewardDialog(coins: Int, isAd: Boolean, hasExtra: Boolean) {

        val showExtra = AdManager.getInstance(this).isAnyAdReady() && hasExtra
        val reward = baseReward
        val activity = this

        RewardDialogFragment().apply {
            isCancelable = false

            this.hasExtra = showExtra
            limit = coins
            count = reward
            // The callback state carries this activity, whether the extra option is on, and
            // whether the reward came from an ad.
            callback = GiftCoinState().apply {
                coinsActivity = activity
                enabled = showExtra
                flag = isAd
            }
            show(activity.supportFragmentManager, "coins")
        }
    }

    companion object {

        /**
         * This flag lives in the companion, so it is shared by every instance and lasts as long as
         * the process, not in preferences. After a restart, updateShareCount works it out again
         * from the saved count.
         */
        var shareAvailable = true

        /**
         * Both views always end with the same visibility, taken from primary.isEnabled alone.
         */
        fun setViewPairVisibility(primary: View, secondary: View) {
            if (!primary.isEnabled) {
                primary.visibility = View.GONE
                secondary.visibility = View.GONE
            } else {
                primary.visibility = View.VISIBLE
                secondary.visibility = View.VISIBLE
            }
        }

        /**
         * Tries the rewarded ad first and the interstitial second, and shows a toast when neither
         * is ready.
         */
        @JvmStatic
        fun showRewardAd(
            activity: CoinsActivity, from: String, noCoins: Boolean = false, isSecond: Boolean = true
        ) {

            fun setEnabledBtn(v: Boolean) {
                activity.binding.adRewardButton.isEnabled = v
            }

            // Set before anything is checked, so even a failed attempt stops the remain dialog
            // from showing later.
            activity.remainDialogShown = true
            // The ad button is disabled first to block repeated taps; only the no-ad branch
            // enables it again here, and the ad branches pass the activity on to their callbacks.
            setEnabledBtn(false)

            val manager = AdManager.getInstance(activity)

            when {
                manager.rewardedController.isReady() -> {
                    val cb = RewardAdCallback(activity, noCoins, isSecond)
                    EventReporter.logEvent(
                        Bundle().apply { putString("from", from) }, "A_AdReward_ShouldShow"
                    )
                    // The manager instance is fetched again here; ActionCallback wraps the reward
                    // callback with the source string.
                    AdManager.getInstance(activity)
                        .rewardedController
                        .show(activity, ActionCallback(17, cb, from))
                }

                manager.interstitialController.isReady() -> {
                    val cb = CoinsAdCallback(activity, noCoins, isSecond)
                    AdHelper.showInterstitial(activity, from = from, onDismiss = cb)
                }

                else -> {
                    Toast.makeText(activity, R.string.ad_not_available, Toast.LENGTH_SHORT).show()
                    setEnabledBtn(true)
                }
            }
        }

        /**
         * A pack's label and buy button are shown only when its id is in the active list, and
         * hidden otherwise.
         */
        fun setRewardButtonVisibility(
            activeIds: List<String>, productId: String, label: TextView, addBtn: Button
        ) {
            val active = productId in activeIds
            label.visibility = if (active) View.VISIBLE else View.GONE
            addBtn.visibility = if (active) View.VISIBLE else View.GONE
        }
    }
}
