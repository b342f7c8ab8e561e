/*
 * Shows a preview of the DIY control-center item passed in the intent, and lets the user apply it
 * or remove its watermark through a rewarded or interstitial ad. onCreate checks the intent extra
 * and restores the apply-success entry and main tab type from saved state or the intent. It then
 * wires the click handlers, the purchase-state and like observers, and an optional apply-launcher
 * preload. refreshWatermarkViews and applyDiy both read isPremium and isUnlocked to compute the
 * same watermark condition. unlockWatermark disables the watermark buttons while it picks an ad
 * path, and onSaveInstanceState writes back the two navigation values so a recreated activity
 * keeps them.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.ads2.AdManager
import billing.AdsConfig
import ads.revenue.EventReporter
import apply.ApplyLaunchers
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.clicks.ActionCallback
import app.clicks.CallbackRunnable
import app.clicks.DialogClickListener
import app.clicks.LiveDataObserver
import app.clicks.ObserverCallback
import app.clicks.ViewClickListener
import app.storage.ControlApplier
import databinding.DiyControlBinding
import app.ads3.CarouselDialog
import app.center.controller.ControllerDispatcher
import extensions.gone
import extensions.invisible
import extensions.putApplyInfo
import extras.IntentParams
import app.ads4.AdHelper as InterstitialHelper
import app.dialog.AdLoadingDialog
import app.multi.handlers.MultiCallbackHandler
import navigation.BackPressedCallback
import utils.PrefStore
import app.viewmodel.ResourceViewModel
import viewmodel.ViewModelFactory
import app.ads.MultiRoleHandler
import app.user.AppUtils
import app.model.SourceType
import trace.TraceLogger as UsageTracker

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths

import kotlinx.coroutines.launch

class TeldeRioPreviewActivity : BaseActivity() {
    /**
     * Assigned in onCreate only after the extra passes the null and blank-key check, so every
     * later reader relies on onCreate not having returned early.
     */
    lateinit var control: SourceBrief
    lateinit var binding: DiyControlBinding
    lateinit var billModel: BillingViewModel
    var isPremium = false
    var isUnlocked = false
    /**
     * DEFAULT_ENTRY (0) works as "no value": saved state overrides the intent only when it is
     * non-zero, and onSaveInstanceState does not write a zero.
     */
    var applySuccessListEntry = DEFAULT_ENTRY
    var mainTabType: String? = null
    lateinit var resourceViewModel: ResourceViewModel
    val isAllowBack: Boolean = true

    companion object {
        const val DEFAULT_ENTRY = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Traced: no saved bundle on first launch gives null, so the intent is used; a saved 0 is
        // dropped by takeIf and the intent is used; a saved 3 is kept as 3.
        applySuccessListEntry = savedInstanceState?.getInt(
            "extra_apply_success_list_entry",
            DEFAULT_ENTRY,
        )
            ?.takeIf { it != DEFAULT_ENTRY }
            ?: IntentParams.getApplySuccessListEntry(intent)
        // A saved tab type wins, and a missing key yields null, which falls back to the intent
        // value.
        mainTabType = savedInstanceState?.getString("extra_main_tab_type")
            ?: IntentParams.getMainTabType(intent)
        val sourceBrief =
            intent?.getSerializableExtra("extra_control_diy") as? SourceBrief
        // A missing extra, an extra of another type (as? gives null), or a null or blank
        // storageKey ends the activity before binding is inflated, so none of the setup below
        // runs.
        if (sourceBrief == null || sourceBrief.storageKey.isNullOrBlank()) {
            finish()
            return
        } else {
            control = sourceBrief
        }

        binding = DiyControlBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The request is built once, and clone() gives the second target its own copy so the two
        // into calls do not share one request builder.
        val backgroundRequest = Glide.with(this)
            .load(R.drawable.pager_background)
        backgroundRequest.into(binding.roundedBackgroundImage)
        backgroundRequest.clone()
            .into(binding.backgroundImage)

        // In ad-free mode the ad icon and both apply layouts are hidden right after inflation.
        if (AdsConfig.isAdFree()) {
            binding.adIcon.invisible()
            binding.plainApplyLayout.gone()
            binding.watermarkApplyLayout.gone()
        }

        binding.toolbar.run {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // 24dp is converted to pixels with the screen density, e.g. 24dp at density 2.75 gives
            // 66px.
            val mTopInset = run {
                val value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    resources.displayMetrics
                )
                value.toInt()
            }
            val statusBarHeight = run {
                // The system status bar height is looked up by name and counts as 0 if the
                // resource is absent. With a 66px inset, a 63px bar gives a 66px margin and an
                // 84px bar gives 84px.
                val resourceId =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0)
                    resources.getDimensionPixelSize(resourceId)
                else 0
            }
            // Keep the toolbar at least below the status bar
            val topMargin = mTopInset.coerceAtLeast(statusBarHeight)
            params.topMargin = topMargin
            // Reassigning layoutParams makes the toolbar pick up the changed top margin.
            layoutParams = params
            setNavigationOnClickListener(ViewClickListener(this@TeldeRioPreviewActivity, 0))
        }
        binding.topActionIcon.setOnClickListener(ViewClickListener(this, 1))
        binding.editButton.setOnClickListener(ViewClickListener(this, 2))

        // The banner is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(binding.adBanner)
        // post queues the runnable on the container's message queue, so it runs after onCreate
        // returns rather than inline.
        binding.previewContainer.post(CallbackRunnable(2, this, control.preview))

        // A single listener instance is shared by the label, button and icon, so a tap on any of
        // them takes the same path.
        val applyClickListener = ViewClickListener(this, 3)
        binding.run {
            arrayOf(
                applyLabel,
                applyButton,
                applyIcon,
            )
                .forEach {
                    it.setOnClickListener(applyClickListener)
                }
        }

        // These are the two views that setButtonsEnabled toggles while an ad flow is in progress.
        val removeWatermarkClickListener = ViewClickListener(this, 4)
        binding.run {
            arrayOf(
                removeWatermarkButton,
                removeWatermarkLabel
            )
                .forEach {
                    it.setOnClickListener(removeWatermarkClickListener)
                }
        }

        binding.run {
            likeIcon.setOnClickListener(ViewClickListener(this@TeldeRioPreviewActivity, 5))
        }

        binding.animatedButton.setOnClickListener(ViewClickListener(this@TeldeRioPreviewActivity, 6))

        EventReporter.logEventName("A_Co_Diy_Preview_onCreate")

        // ViewModelProvider returns the same instance across configuration changes of this
        // activity, so billing and resource state survive rotation.
        billModel = ViewModelProvider(
            this,
            BillViewModelFactory(0)
        )[BillingViewModel::class.java]
        resourceViewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, 3)
        )[ResourceViewModel::class.java]

        // Both observers use this activity as lifecycle owner, so they stop receiving updates once
        // it is destroyed.
        billModel.purchaseState.observe(this, LiveDataObserver(4, ObserverCallback(this, 0)))

        resourceViewModel.getLikeLiveData(control.storageKey)
            .observe(this, LiveDataObserver(4, ObserverCallback(this, 1)))

        // The preload runs in lifecycleScope and is cancelled with the activity. It starts only
        // when needsPreload reports it is needed for DIY_CONTROL.
        if (ApplyLaunchers.get().needsPreload(SourceType.DIY_CONTROL)) {
            lifecycleScope.launch {
                ApplyLaunchers.get().preload(this@TeldeRioPreviewActivity)
            }
        }

        binding.adBanner.setClickAdListener(MultiRoleHandler(this@TeldeRioPreviewActivity, 9)::showSwipeHint)

        // The shared flag is read from preferences only while it is still null, so later screens
        // in the same process skip the read. A missing key gives false.
        if (ControlActivity.finishedFirstAccidentalTouch == null) {
            ControlActivity.finishedFirstAccidentalTouch =
                applicationContext.getSharedPreferences("ad_mediation_prefs", MODE_PRIVATE)
                    .getBoolean("PREF_KEY_FINISH_FIRST_ACCIDENTAL_TOUCH_NATIVE", false)
        }
        // The back callback is tied to this activity's lifecycle and is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, 6))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (applySuccessListEntry != DEFAULT_ENTRY) {
            outState.putInt("extra_apply_success_list_entry", applySuccessListEntry)
        }
        mainTabType?.let { outState.putString("extra_main_tab_type", it) }
    }

    /**
     * Returns before touching the buttons if the activity is finishing or destroyed. The two ad
     * branches leave the watermark buttons disabled here, while the dialog branch and the fallback
     * re-enable them.
     */
    fun unlockWatermark(tryLoadAdWhenUnavailable: Boolean) {
        if (isFinishing || isDestroyed) return
        setButtonsEnabled(false)
        val onSkipped = DialogClickListener(this@TeldeRioPreviewActivity, 1)
        when {
            // Branch order matters: an interstitial is shown only when no rewarded ad is ready,
            // and the dialog only when neither ad is ready and the caller allows it.
            AdManager.getInstance(this@TeldeRioPreviewActivity).rewardedController.isReady() -> {
                val rewardCallback = ActionCallback(1, onSkipped, this@TeldeRioPreviewActivity)
                val bundle = Bundle()
                bundle.putString("from", "control_diy_preview_remove_watermark")
                // The same placement string is logged here and passed to the reward callback.
                EventReporter.logEvent(bundle, "A_AdReward_ShouldShow")
                AdManager.getInstance(this@TeldeRioPreviewActivity).rewardedController.show(
                    this@TeldeRioPreviewActivity,
                    ActionCallback(17, rewardCallback, "control_diy_preview_remove_watermark")
                )
            }
            AdManager.getInstance(this@TeldeRioPreviewActivity).interstitialController.isReady() ->
                InterstitialHelper.showInterstitialAdDefault(
                    this@TeldeRioPreviewActivity,
                    null,
                    "control_diy_preview_remove_watermark",
                    MultiCallbackHandler(onSkipped, 25),
                    10
                )
            // The loading dialog cannot be dismissed by the user, yet the buttons are re-enabled
            // right after it is shown.
            tryLoadAdWhenUnavailable -> {
                AdLoadingDialog()
                    .also {
                        it.callback = ControllerDispatcher(this@TeldeRioPreviewActivity, 3)::onUnlock
                        it.setCancelable(false)
                    }
                    .show(supportFragmentManager, "AdLoading")
                setButtonsEnabled(true)
            }
            else -> setButtonsEnabled(true)
        }
    }

    /**
     * watermarkUnlocked is true only when the unlock mode has a watermark tier and neither
     * isPremium nor isUnlocked is set. Exactly one of the two apply layouts is then visible, e.g.
     * isPremium = true leads to the plain layout.
     */
    fun refreshWatermarkViews() {
        val watermarkUnlocked =
            hasWatermarkTier(AppUtils.getUnlockMode()) && !isPremium && !isUnlocked
        binding.run {
            plainApplyLayout.isVisible = !watermarkUnlocked
            watermarkApplyLayout.isVisible = watermarkUnlocked
            applyWatermarkButtonWidths(applyButton, removeWatermarkButton, watermarkUnlocked)
        }
    }

    /**
     * Without permission it only shows the carousel dialog and returns, so nothing is saved or
     * applied.
     */
    fun applyDiy() {
        UsageTracker.markActive()
        if (!ControlApplier.hasPermission(this)) {
            CarouselDialog(this)
                .apply { pagAnimation = DialogClickListener(this@TeldeRioPreviewActivity, 0) }
                .show()
            return
        }
        EventReporter.logEventName("A_Co_Diy_Preview_Apply")
        UsageTracker.markActive()
        // Same condition as refreshWatermarkViews, so the stored flag matches the layout the user
        // saw.
        val displayAppliedWatermark =
            hasWatermarkTier(AppUtils.getUnlockMode()) &&
                    !isPremium &&
                    !isUnlocked
        PrefStore.instance.putBoolean(
            this,
            "PREF_KEY_CENTER_CONTROL_APPLY_WATERMARKED",
            displayAppliedWatermark
        )
        // The control is saved and the apply info is written into this activity's intent before
        // applySource runs.
        ControlApplier.saveControl(this, control.storageKey, true)
        val applyController = ApplyLaunchers.get()
        control.preview
        putApplyInfo(intent, SourceType.DIY_CONTROL, applySuccessListEntry, mainTabType)
        applyController.applySource(this@TeldeRioPreviewActivity, SourceType.DIY_CONTROL, isPremium)
    }

    /**
     * Only the remove-watermark button and label change, and the apply views stay clickable.
     */
    fun setButtonsEnabled(enable: Boolean) {
        binding.removeWatermarkButton.isEnabled = enable
        binding.removeWatermarkLabel.isEnabled = enable
    }

}
