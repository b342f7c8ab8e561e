/*
 * Shows the install page for one live wallpaper theme, named by the "list_key" argument, whose
 * part before the first "~" becomes key. onCreate builds the view models. onViewCreated starts an
 * IO lookup for an expansion pack or an existing theme file, and observes theme, purchase, unlock,
 * resource and download state through WallpaperCallback. The flags purchased, unlocked, premium,
 * locked and installed are state that refreshButtons and applyLiveWallpaper read to choose the
 * hint, watermark and badge. An install click copies the expansion file to the theme file path,
 * checks it again and hands storageKey to LiveWallpaperManager.
 */
package app.ui2

import ads.revenue.EventReporter
import app.ads4.AdHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManagerAccess
import app.ads4.RemoteConfig
import billing.BillingViewModel
import billing.BillViewModelFactory
import databinding.ThemeInstallPartBinding
import app.clicks.ActionCallback
import fragments.LiveDataObserverWrapper as LiveDataObserver
import app.dialog.AdLoadingDialog
import app.dispatch3.SwitchClickListener
import app.handlers.LiveWallpaperManager
import app.handlers.WallpaperActionCallback
import app.handlers.WallpaperCallback
import app.model.SourceType
import storage.DimenUtil
import storage.StorageSetupHelper
import app.ui.dispatch2.ItemUnlockListener
import app.user.AppUtils
import viewmodel.ViewModelFactory as AppViewModelFactory
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.BigThemeMode
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Live wallpaper install page.
 */
class LiveInstallFragment : Fragment() {

    lateinit var binding: ThemeInstallPartBinding
    /**
     * Holds the full argument, for example "abc~2", and is used for the file lookups and the
     * wallpaper switch. key ("abc") is used for the LiveData queries.
     */
    lateinit var storageKey: String
    lateinit var key: String

    lateinit var model: ThemeInstallViewModel
    lateinit var billModel: BillingViewModel
    lateinit var resourceViewModel: ResourceViewModel

    var purchased: Boolean = false
    var unlocked: Boolean = false
    var premium: Boolean = false
    /**
     * Set by loadExpansionPack only after the file exists and the path is non-blank.
     * onInstallClick does nothing while expansionPath is blank.
     */
    var expansionFile: File? = null
    var expansionPath: String = ""
    /** Set once the tab's ad unlock row (goods "live") exists: the part was unlocked by an ad. */
    var locked: Boolean = false
    var installed: Boolean = false
    var cacheReady: Boolean = false
    var destroyed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty key, which makes onViewCreated return before any
        // observer is attached.
        storageKey = arguments?.getString("list_key").orEmpty()
        val pivot = storageKey.indexOf("~")
        // Only the first "~" splits the argument: "abc~2~x" gives key "abc".
        key = if (pivot != -1) storageKey.substring(0, pivot) else storageKey
        EventReporter.logEventName("A_T_Install_Li_onCreate")

        // The view models below need the activity's application, so they are only created while
        // the fragment is attached.
        val activity = activity ?: return
        model = ViewModelProvider(
            this,
            AppViewModelFactory(activity.application, 5)
        ).get(ThemeInstallViewModel::class.java)

        billModel = ViewModelProvider(
            this,
            BillViewModelFactory(0)
        ).get(BillingViewModel::class.java)

        // Unlike the two above, this one is scoped to the activity. It outlives this fragment and
        // is shared with any other user of the same activity scope.
        resourceViewModel = ViewModelProvider(
            activity,
            AppViewModelFactory(activity.application, 3)
        ).get(ResourceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeInstallPartBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        StorageSetupHelper.release()
        cacheReady = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With an empty key there is no file lookup and no observer, and the install card gets no
        // click listener.
        if (key.isEmpty()) return

        // Use the installed theme file if there is one, otherwise the expansion pack
        lifecycleScope.launch(Dispatchers.IO) {
            // The expansion pack is looked up first, so that an installed video can be set again;
            // without one, the installed theme file is checked.
            if (!loadExpansionPack()) {
                // A theme file found here refreshes the buttons but leaves expansionFile and
                // expansionPath unset.
                checkThemeFile()
            }
        }

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is
        // destroyed, even though the fragment and its flags may live on.
        model.getThemeState(key)
            .observe(viewLifecycleOwner, LiveDataObserver(22, WallpaperCallback(this, 1)))

        billModel.purchaseState
            .observe(viewLifecycleOwner, LiveDataObserver(22, WallpaperCallback(this, 2)))

        model.getUnlockStatus(key, "live")
            .observe(viewLifecycleOwner, LiveDataObserver(22, WallpaperCallback(this, 3)))

        resourceViewModel.getResourceState(key, SourceType.LIVE_WALLPAPER)
            .observe(viewLifecycleOwner, LiveDataObserver(22, WallpaperCallback(this, 4)))

        resourceViewModel.getDownloadState(key, "live")
            .observe(viewLifecycleOwner, LiveDataObserver(22, WallpaperCallback(this, 5)))

        binding.adBanner.installCard.setOnClickListener(InstallViewClickListener(this, 0))
    }

    fun applyLiveWallpaper() {
        // The same five flags that refreshButtons checks decide the watermark passed to the
        // switch.
        val watermark = AdHelper.shouldShowWatermark(purchased, unlocked, premium, locked, installed)
        val themeKey = storageKey
        // Watermark drawable, or none
        val watermarkRes = if (watermark) 2131231798 else 0
        val activity = activity
        // Switching needs an activity that is neither destroyed nor finishing, and a non-empty
        // storageKey. Otherwise the call is dropped without feedback.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && themeKey.isNotEmpty()) {
            LiveWallpaperManager.trySwitch(
                activity,
                activity.packageName,
                themeKey,
                watermark,
                watermarkRes,
                WallpaperCallback(this, 0),
                WallpaperActionCallback(1)
            )
        }
    }

    /**
     * Called on the IO dispatcher. It returns true only when the pack resolves to an existing
     * regular file with a non-blank path. Any exception counts as no pack.
     */
    suspend fun loadExpansionPack(): Boolean {
        val activity = activity ?: return false
        try {
            val result = BigThemeMode(storageKey).getExpansionPacksRes(activity, SourceType.LIVE_WALLPAPER)
            val file = result.first
            val path = result.second
            if (file == null || !file.exists() || !file.isFile || path.isBlank()) {
                return false
            }
            expansionFile = file
            expansionPath = path
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        // Views are touched only on the main thread, and the refresh is skipped if the activity
        // began finishing during the lookup. The method still returns true in that case.
        withContext(Dispatchers.Main) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                refreshButtons()
            }
        }
        return true
    }

    /**
     * Returns true when DimenUtil's theme file for storageKey is an existing regular file. Unlike
     * loadExpansionPack, it refreshes the buttons without checking whether the activity is
     * finishing. onInstallClick also calls it after the copy.
     */
    suspend fun checkThemeFile(): Boolean {
        val activity = activity ?: return false
        try {
            val file = DimenUtil.getThemeFile(activity, storageKey)
            if (!file.isFile || !file.exists()) {
                return false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        withContext(Dispatchers.Main) { refreshButtons() }
        return true
    }

    /**
     * Shows a reward ad, else an interstitial ad. With neither ready, shows the
     * ad loading dialog when [fromInstall] is set, otherwise a toast.
     */
    fun showRewardAd(fromInstall: Boolean) {
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        // Only the no-ad branch below re-enables the card. When an ad is shown, nothing in this
        // method turns it back on.
        binding.adBanner.installCard.isEnabled = false
        when {
            // Reward ads take priority over interstitials. The same "theme_install_live" placement
            // name goes to the event log and to both ad calls.
            AdManagerAccess.getInstance(activity).rewardedController.isReady() -> {
                val callback = ActionCallback(10, activity, this)
                val bundle = Bundle()
                bundle.putString("from", "theme_install_live")
                EventReporter.logEvent(bundle, "A_AdReward_ShouldShow")
                val manager = AdManagerAccess.getInstance(activity)
                manager.rewardedController.show(activity, ActionCallback(17, callback, "theme_install_live"))
            }

            AdManagerAccess.getInstance(activity).interstitialController.isReady() -> {
                AdHelper.showInterstitialAd(
                    activity, null,
                    "theme_install_live",
                    MultiPurposeCallback(3, activity, this), false
                )
            }

            else -> {
                if (fromInstall) {
                    // The dialog cannot be dismissed by back press or outside touch, so it closes
                    // only through its own flow, which reports back through ItemUnlockListener.
                    val unit = ItemUnlockListener(this, 7)
                    val adLoadingDialog = AdLoadingDialog()
                    adLoadingDialog.onResult = unit
                    adLoadingDialog.setCancelable(false)
                    val fm = activity.supportFragmentManager
                    adLoadingDialog.show(fm, "AdLoading")
                } else {
                    Toast.makeText(activity, R.string.tips_ad_loader_empty, Toast.LENGTH_SHORT).show()
                }
                binding.adBanner.installCard.isEnabled = true
            }
        }
    }

    fun onInstallClick() {
        EventReporter.logEventName("A_T_Install_Li_Install_onClick")
        // This path needs a pack found by loadExpansionPack. Without one, the click only logs the
        // event.
        if (expansionPath.isBlank()) return
        val activity = activity ?: return
        // The card stays disabled and the spinner visible until the IO work ends, which blocks
        // repeat clicks during the copy.
        binding.adBanner.installCard.isEnabled = false
        binding.adBanner.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            // The pack's video goes where the wallpaper service plays it.
            runCatching { expansionFile?.copyTo(DimenUtil.getThemeFile(activity, storageKey), true) }
            val ready = checkThemeFile()
            withContext(Dispatchers.Main) {
                binding.adBanner.progressBar.visibility = View.GONE
                binding.adBanner.installCard.isEnabled = true
                if (ready && !activity.isFinishing) {
                    applyLiveWallpaper()
                }
            }
        }
    }

    fun refreshButtons() {
        val activity = activity ?: return

        // Any of the three flags swaps in the no-modify hint and its start icon. There is no else
        // branch, so a later call with all three false leaves them as set.
        if (purchased || locked || unlocked) {
            binding.adBanner.hintText.setText(R.string.live_wallpaper_setting_dialog_cannot_modify)
            binding.adBanner.hintText.setCompoundDrawablesWithIntrinsicBounds(
                2131231784, 0, 0, 0
            )
        }

        // The watermark row needs an ad-unlocked part (locked) under an unlock mode accepted by
        // hasWatermarkTier, and the part must not be unlocked, purchased or installed. For
        // example, locked true with the other three false and an accepted mode gives true.
        val watermark = hasWatermarkTier(AppUtils.getUnlockMode()) &&
            !unlocked && !purchased && locked && !installed

        binding.adBanner.watermarkLayout.visibility = if (watermark) View.VISIBLE else View.GONE
        // The hint and the watermark row are never visible together.
        binding.adBanner.hintText.visibility = if (watermark) View.GONE else View.VISIBLE
        if (watermark) {
            // Listeners are attached only while the row is shown, and each call to refreshButtons
            // replaces them.
            binding.adBanner.closeButton.setOnClickListener(InstallViewClickListener(this, 1))
            binding.adBanner.infoButton.setOnClickListener(SwitchClickListener(25, activity, this))
        }

        // Badge on the install card
        val badge = binding.adBanner.badge
        // The badge needs the remote installBadge flag with no unlock state set, and it gives way
        // to a visible watermark.
        val showBadge = AdHelper.initInstance(activity)
            .getConfig(false).installBadge && !purchased && !locked && !unlocked && !watermark
        badge.visibility = if (showBadge) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = activity ?: return
        // LiveWallpaperManager sees every activity result first. Request code 992 with RESULT_OK
        // also makes the call below with "save_success".
        LiveWallpaperManager.handleActivityResult(activity, requestCode, resultCode, data)
        if (992 == requestCode && resultCode == Activity.RESULT_OK) {
            com.bumptech.glide.c_2.h0("save_success", activity, null)
        }
    }
}
