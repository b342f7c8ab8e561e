/*
 * Shows one live wallpaper resource passed in the launching intent, loading its preview image and
 * playing its locally stored video on a loop, and gates the watermark-free action behind an ad
 * unlock. onCreate validates the extra, wires layout, listeners and three view models, and every
 * LiveData observer it adds ends in refreshUnlockUi. refreshUnlockUi recomputes panel and button
 * visibility from unlockedByAd, watermarkEnabled, userHasWatermark and the app's unlock mode.
 * attemptUnlock tries an interstitial, then a rewarded ad, then a loading dialog that retries
 * once, and success sets unlockedByAd and refreshes the screen. Video playback follows the
 * lifecycle: it starts in onResume, pauses in onPause and is suspended in onDestroy.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import app.ads2.AdManager
import billing.AdsConfig
import ads.revenue.EventReporter
import banner.AdBannerProvider
import billing.BillingViewModel as BillViewModel
import billing.BillViewModelFactory as DependencyFactory
import databinding.ActivityLiveBinding
import app.dialog.AdLoadingDialog
import dialog.PreviewType
import dialog.WaterMaskUnlockDialog as WatermarkUnlockDialog
import app.ads4.AdHelper
import tracking.ShowSource as EntrySource
import storage.ResFileHelper
import storage.StorageSetupHelper
import util.ViewUtils
import app.viewmodel.FavoriteModel
import app.viewmodel.ResourceViewModel
import viewmodel.ViewModelFactory
import wallpaper.WallpaperResultHandler

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.ThemeApplication
import com.live.wallpaper.theme.background.launcher.free.db.entity.FavoriteResEntity
import com.live.wallpaper.theme.background.launcher.free.model.SourceBrief
import com.live.wallpaper.theme.background.launcher.free.model.applyUnlockButtonStyle
import com.live.wallpaper.theme.background.launcher.free.model.applyWatermarkButtonWidths
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

import kotlin.random.Random

@Suppress("DEPRECATION")
class LiveActivity : BaseResInstallActivity() {

    /**
     * Set only by attemptUnlock's success callback and never reset in this class; once true it
     * overrides the watermark checks in refreshUnlockUi, isUnlocked and needsWatermarkUnlock.
     */
    private var unlockedByAd = false
    lateinit var binding: ActivityLiveBinding
    private lateinit var billModel: BillViewModel
    lateinit var resourceViewModel: ResourceViewModel
    private var clickCount = 0

    /**
     * Public and read by isUnlocked, needsWatermarkUnlock and refreshUnlockUi; this class never
     * assigns it.
     */
    var watermarkEnabled = false
    /**
     * Counts only when the unlock mode has a watermark tier: it then makes refreshUnlockUi treat
     * the screen as unlocked and clears needsWatermarkUnlock.
     */
    private var userHasWatermark = false
    lateinit var live: SourceBrief
    var isPlayingVideo = false
    /**
     * Chooses pendingButton over editButton in refreshUnlockUi, and makes shouldSkipUnlock return
     * true.
     */
    var showPending = false
    lateinit var favoriteModel: FavoriteModel
    private var isFavorite = false
    var favoriteEntity: FavoriteResEntity? = null

    /**
     * Masking with Int.MAX_VALUE clears the sign bit, so the remainder is always 0 to 5; for
     * example -7 becomes 2147483641, which gives 1. Being lazy, one value is drawn per activity
     * instance and reused on every refresh.
     */
    private val watermarkLazy = lazy {
        (Random.nextInt() and Int.MAX_VALUE) % 6
    }

    private val fullscreenEnabled = true
    /**
     * fullscreenEnabled is a constant true, so the top bar is always reported as shown.
     */
    override val showsTopBar: Boolean get() = fullscreenEnabled

    /** Uses the local file stored for [key]; returns false when there is no such file. */
    suspend fun prepareLocalVideo(key: String): Boolean {
        val file: File
        // Any Throwable from the lookup is printed and treated like a missing file, so the caller
        // only ever sees false.
        try {
            file = ResFileHelper.getFile(this, key)
            if (!file.exists() || !file.isFile) {
                return false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        // The caller runs this on Dispatchers.IO, so the VideoView path is set on the main thread.
        withContext(Dispatchers.Main) {
            binding.videoView.setVideoPath(file.absolutePath)
        }
        return true
    }

    private fun showWatermarkUnlockDialog() {
        val preview = live.preview
        // Not cancelable, so the dialog closes through its own controls; its callback runs
        // attemptUnlock with defaults, which allows the ad loading dialog.
        WatermarkUnlockDialog().apply {
            this.preview = preview
            previewType = PreviewType.CONTROL_WALLPAPER_LIVE
            position = 0
            items = emptyList()
            callback = { attemptUnlock() }
            setCancelable(false)
            show(supportFragmentManager, "WaterMaskUnlock")
        }
    }

    /**
     * Example: tier present, watermarkEnabled true, no ad and no userHasWatermark gives unlocked
     * false, so lockedPanel is shown; needsUnlock is true, so the unlock button and hint become
     * INVISIBLE. Without a tier, watermarkEnabled alone gives unlocked.
     */
    fun refreshUnlockUi() {
        val hasWatermarkTier = hasWatermarkTier(ThemeApplication.unlockMode())
        val needsUnlock = needsWatermarkUnlock()
        val unlocked = unlockedByAd || (watermarkEnabled && (!hasWatermarkTier || userHasWatermark))
        binding.lockedPanel.visibility = if (unlocked) View.GONE else View.VISIBLE
        binding.unlockedPanel.visibility = if (unlocked) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the space of both views in the layout.
        val labelVisibility = if (needsUnlock) View.INVISIBLE else View.VISIBLE
        binding.unlockButton.visibility = labelVisibility
        binding.unlockHint.visibility = labelVisibility
        binding.unlockLabel.applyUnlockButtonStyle(ThemeApplication.unlockMode(), watermarkPos(), needsUnlock)
        applyWatermarkButtonWidths(binding.unlockButton, binding.watermarkButton, needsUnlock)
        updateActionButtons(if (showPending) binding.pendingButton else binding.editButton)
    }

    /** Shows only the action button matching [view]; in watermark mode the favorite button takes its place. */
    private fun updateActionButtons(view: View) {
        // In watermark mode the edit and pending buttons are always hidden. A pending request
        // shows pendingLabel instead of favorite; otherwise favorite shows an icon that depends on
        // isPlayingVideo.
        if (needsWatermarkUnlock()) {
            binding.editButton.visibility = View.GONE
            binding.pendingButton.visibility = View.GONE
            if (view == binding.pendingButton) {
                binding.favoriteButton.visibility = View.GONE
                binding.pendingLabel.visibility = View.VISIBLE
            } else if (isPlayingVideo) {
                binding.favoriteButton.visibility = View.VISIBLE
                binding.favoriteButton.setImageResource(2131231733)
                binding.pendingLabel.visibility = View.GONE
            } else {
                binding.favoriteButton.visibility = View.VISIBLE
                binding.favoriteButton.setImageResource(2131231674)
                binding.pendingLabel.visibility = View.GONE
            }
        } else {
            // Outside watermark mode, favorite and the label are hidden and exactly one of edit
            // and pending is visible, matching view.
            binding.favoriteButton.visibility = View.GONE
            binding.pendingLabel.visibility = View.GONE
            binding.editButton.visibility = if (view == binding.editButton) View.VISIBLE else View.GONE
            binding.pendingButton.visibility = if (view == binding.pendingButton) View.VISIBLE else View.GONE
        }
    }

    /**
     * Unlike refreshUnlockUi, this ignores the watermark tier and userHasWatermark.
     */
    override fun isUnlocked(): Boolean = unlockedByAd || watermarkEnabled

    private fun watermarkPos(): Int = watermarkLazy.value

    fun needsWatermarkUnlock(): Boolean {
        // True only when all four conditions hold, so an ad unlock or userHasWatermark turns it
        // off.
        return hasWatermarkTier(ThemeApplication.unlockMode()) && watermarkEnabled && !unlockedByAd && !userHasWatermark
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the shared handler first; the extra call below runs only for
        // request 992 when it ends with RESULT_OK.
        WallpaperResultHandler.onActivityResult(this, requestCode, resultCode, data)
        if (992 == requestCode && RESULT_OK == resultCode) {
            com.bumptech.glide.c_2.h0("save_success", this, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val liveRes = intent?.getSerializableExtra("EXTRA_LIVE") as? SourceBrief
        // A missing extra, another type (as? yields null), or a null or empty key all close the
        // screen; a null key gives null != false, which is true. The early return keeps the
        // lateinit live from being read unset.
        if (liveRes == null || liveRes.key?.isEmpty() != false) {
            finish(); return
        }
        live = liveRes

        val request = Glide.with(this).load(R.drawable.placeholder)
        request.into(binding.preview)
        // The request is cloned so the second target gets its own request with the same
        // placeholder.
        request.clone().into(binding.previewBackground)

        AdBannerProvider.get().bindPreview(
            root = binding.root,
            share = binding.shareButton,
            download = binding.downloadButton,
            noShowFavorite = intent.getBooleanExtra("extra_no_show_favorite", false)
        )
        val adManager = AdManager.getInstance(this)
        val adShow = !AdsConfig.isAdFree()
        // When ads are not disabled, the ad container is shown, unlockedPanel is hidden and
        // lockedPanel's top margin is replaced; assigning layoutParams back applies the new
        // margin.
        if (adShow) {
            ViewUtils.show(binding.adContainer)
            ViewUtils.hide(binding.unlockedPanel)
            run {
                val marginTop = binding.lockedPanel.resources.getDimensionPixelSize(R.dimen.mar_top_btn_cancel)
                val lp = binding.lockedPanel.layoutParams as? ConstraintLayout.LayoutParams
                if (lp != null) {
                    lp.topMargin = marginTop
                    binding.lockedPanel.layoutParams = lp
                }
            }
        }

        // Toolbar top margin: 24dp, or the status bar height when that is larger.
        (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).also { lp ->
            val defaultMar = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
            ).toInt()
            // getIdentifier returns 0 when the dimension does not exist, and the height then
            // counts as 0.
            val statusBarH: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
                .let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }
            // Example: 24dp at density 2 is 48px; a 63px status bar wins and gives 63.
            lp.topMargin = if (defaultMar >= statusBarH) defaultMar else statusBarH
            binding.toolbar.layoutParams = lp
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The banner receives this activity's lifecycle events.
        lifecycle.addObserver(binding.adBanner)
        // Paired with StorageSetupHelper.release in onDestroy.
        StorageSetupHelper.init(applicationContext)

        val storageKey: String = live.storageKey.orEmpty()
        val preview = live.preview
        binding.preview.setOnClickListener {
            showDetailsPanel(it, storageKey, preview)
        }
        binding.previewCard.setOnClickListener { showFullPreview() }

        val previewUrl = live.preview
        // Posting defers the image load until the UI thread has finished the current onCreate
        // work.
        binding.root.post {
            loadPreviewImage(previewUrl)
        }

        // Looping is set on each MediaPlayer the view prepares, so the video repeats.
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
        }
        // The Boolean result is ignored; without a local file the video view just gets no path.
        lifecycleScope.launch(Dispatchers.IO) { prepareLocalVideo(live.storageKey.orEmpty()) }

        binding.unlockButton.setOnClickListener { showWatermarkUnlockDialog() }
        binding.unlockLabel.applyUnlockButtonStyle(ThemeApplication.unlockMode(), watermarkPos())
        binding.watermarkButton.setOnClickListener { attemptUnlock() }

        // The report view is only shown in test mode.
        binding.reportView.resKey = live.key.orEmpty()
        binding.reportView.setVisibility(if (ThemeApplication.resTestMode == 1) View.VISIBLE else View.GONE)

        binding.shareButton.setOnClickListener { onShareClicked() }
        binding.downloadButton.setOnClickListener { onDownloadClicked() }

        binding.editButton.setOnClickListener { onEditClicked() }
        binding.favoriteButton.setOnClickListener { onFavoriteClicked() }

        com.bumptech.glide.c_2.h0("first_card_click", this, null)

        // pendingFrom is read once and then cleared, so a later screen cannot log the same source
        // again.
        val landIntentInstall = Bundle().apply {
            EntrySource.pendingFrom?.let { putString("from", it) }
            EntrySource.pendingFrom = null
        }
        EventReporter.logEvent(landIntentInstall, "A_Li_Install_onCreate")

        resourceViewModel = ViewModelProvider(
            this,
            ViewModelFactory(application, 3)
        ).get(
            ResourceViewModel::class.java
        )

        // The observers below all ignore the emitted value and only refresh the UI. The unlock key
        // is prefixed, for example key "abc" becomes "Liveabc".
        resourceViewModel.getUnlockState("Live" + live.key.orEmpty()).observe(this) {
            refreshUnlockUi()
        }

        resourceViewModel.getResource(live.key.orEmpty()).observe(this) {
            refreshUnlockUi()
        }

        resourceViewModel.activeLive.observe(this) {
            refreshUnlockUi()
        }

        billModel = ViewModelProvider(
            this,
            DependencyFactory(0)
        ).get(
            BillViewModel::class.java
        )

        billModel.purchaseState.observe(this) {
            refreshUnlockUi()
        }

        favoriteModel = ViewModelProvider(
            this,
            ViewModelFactory(application, 2)
        ).get(
            FavoriteModel::class.java
        )

        // The emitted entity is stored as is, so it may be null.
        favoriteModel.getFavorite(live.key.orEmpty()).observe(this) {
            favoriteEntity = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video view's playback when the screen is destroyed.
        binding.videoView.suspend()
        StorageSetupHelper.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
    }

    /**
     * Mirrors showPending, so the pending state skips the unlock.
     */
    override fun shouldSkipUnlock(): Boolean {
        return showPending
    }

    override suspend fun fetchResources() {
        resourceViewModel.loadResources(0, live.key.orEmpty())
        // refreshUnlockUi touches views, so it runs on Main after the load returns.
        withContext(Dispatchers.Main) {
            refreshUnlockUi()
        }
    }

    /**
     * Unlocks through an interstitial or a rewarded ad when one is available;
     * otherwise shows the ad loading dialog ([hasUser]) or a failure toast.
     */
    fun attemptUnlock(
        hasUser: Boolean = true,
        silenceOnNoAd: Boolean = false
    ) {
        // Disabled while an attempt runs, to block repeated taps; every branch re-enables it,
        // either at once or through onUnlocked.
        binding.watermarkButton.isEnabled = false
        val onUnlocked: (Boolean) -> Unit = { success ->
            binding.watermarkButton.isEnabled = true
            if (success) {
                unlockedByAd = true
                refreshUnlockUi()
            } else if (!silenceOnNoAd) {
                Toast.makeText(this, R.string.res_unlock_failed, Toast.LENGTH_SHORT).show()
            }
        }
        val manager = AdManager.getInstance(this)
        val adHelper = AdHelper
        // Order matters: an interstitial's close callback always reports success, while a rewarded
        // ad passes its own result.
        when {
            manager.interstitialController.isReady() -> {
                val bundle = Bundle().apply {
                    putString("from", "live_ad_unlock")
                }
                EventReporter.logEvent(bundle, "A_AdReward_ShouldShow")
                manager.interstitialController.show(this) {
                    onUnlocked(true)
                }
            }
            manager.rewardedController.isReady() -> {
                adHelper.showRewardedAd(this, from = "live_ad_unlock", onResult = { success ->
                    onUnlocked(success)
                })
            }
            // The dialog retries with hasUser false, so a second miss reaches the toast branch
            // instead of opening another dialog.
            hasUser -> {
                AdLoadingDialog().apply {
                    callback = { attemptUnlock(false, silenceOnNoAd) }
                    setCancelable(false)
                    show(supportFragmentManager, "AdLoading")
                }
                binding.watermarkButton.isEnabled = true
            }
            else -> {
                binding.watermarkButton.isEnabled = true
                Toast.makeText(
                    this,
                    R.string.res_unlock_failed, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        const val ZERO = 0

        /** Opens the live wallpaper screen for [brief] (as a favourite's tap does, ItemUnlockListener kind 6). */
        @JvmStatic
        fun start(context: android.content.Context, brief: SourceBrief, noShowFavorite: Boolean) {
            // The Serializable brief travels under the "EXTRA_LIVE" key that onCreate reads.
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen.
            context.startActivity(
                Intent(context, LiveActivity::class.java).putExtra("EXTRA_LIVE", brief).putExtra("extra_no_show_favorite", noShowFavorite).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** attemptUnlock with its defaults, as a dialog's cancel (ControllerDispatcher) calls it. */
        @JvmStatic
        fun unlockWithDefaults(activity: LiveActivity, hasUser: Boolean, mask: Int) = activity.attemptUnlock(hasUser)
    }
}
