/*
 * Drives the install panel for a control theme. onCreate derives key from the list_key argument
 * and builds three view models. onViewCreated starts an IO coroutine that looks for an expansion
 * file or storage directory, subscribes five LiveData sources to UnlockStatusCallback4, and sets
 * the install click listener. The mutable flags on the fragment are read by updateButtons to
 * choose the label, icon, badge and watermark. updateButtons runs on every resume and after a
 * successful file or directory check. startInstall tries a rewarded ad, then an interstitial, then
 * a loading dialog or a toast.
 */
package app.ui2

import storage.DimenUtil
import storage.StorageSetupHelper
import app.storage.ControlApplier
import app.dispatch3.SwitchClickListener
import app.clicks.ActionCallback
import fragments.LiveDataObserverWrapper as LiveDataObserver
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.ads2.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.BigThemeMode
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import app.ui.dispatch2.ItemUnlockListener
import app.dialog.AdLoadingDialog
import databinding.ThemeInstallPartBinding
import ads.revenue.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.SourceType
import app.user.AppUtils.Companion.getUnlockMode
import app.ads4.AdHelper
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory
import java.io.File

class ThemeInstallControlFragment : Fragment() {
    lateinit var binding: ThemeInstallPartBinding
    lateinit var model: ThemeInstallViewModel
    lateinit var billModel: BillingViewModel
    lateinit var resourceViewModel: ResourceViewModel
    /**
     * updateButtons reads permissionGranted, adPassed, isAccessibilityOn, controlApplied and
     * purchase to decide which panel state to show.
     */
    var adLoaded = false
    var adPassed = false
    var permissionGranted = false
    var controlApplied = false
    /**
     * Set together with expansionPath by loadExpansionFile, only after the file exists, is a
     * regular file and the path is non-blank.
     */
    var expansionFile: File? = null
    var expansionPath = ""
    /**
     * The part of storageKey before the first "~", or all of storageKey when it has none; assigned
     * in onCreate.
     */
    lateinit var key: String
    var purchase = false
    /**
     * Raw list_key argument, or empty when it is missing; file and directory lookups use this full
     * value rather than key.
     */
    lateinit var storageKey: String
    var destroyed = false
    var isAccessibilityOn = false
    /**
     * While this is true, updateButtons returns at once and leaves the panel unchanged; onDestroy
     * sets it back to false.
     */
    var skipNextResume = false

    /**
     * Called from an IO coroutine. It returns false without changing any fields when the activity
     * is gone, when the lookup throws, or when the result fails a check. Only on success does it
     * store the file and path and refresh the buttons.
     */
    suspend fun loadExpansionFile(): Boolean {
        val ctx = activity ?: return false
        try {
            val expansionRes = BigThemeMode(storageKey)
                .getExpansionPacksRes(ctx, SourceType.CONTROL)
            val file = expansionRes.first
            val path = expansionRes.second
            if (file == null || !file.exists() || !file.isFile || path.isBlank()) {
                return false
            }
            expansionFile = file
            expansionPath = path
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        // View changes have to run on the main thread, while the caller runs on Dispatchers.IO.
        withContext(Dispatchers.Main) {
            updateButtons()
        }
        return true
    }

    /**
     * Used only when no expansion file was found. It returns true only if the storage directory
     * for storageKey exists and is a directory, and then refreshes the buttons; any exception
     * counts as false.
     */
    suspend fun checkStorageDir(): Boolean {
        val ctx = activity ?: return false
        try {
            val directory = DimenUtil.getStorageDir(ctx, storageKey)
            if (!directory.exists() || !directory.isDirectory) {
                return false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        withContext(Dispatchers.Main) {
            updateButtons()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        storageKey = arguments?.getString("list_key") ?: ""
        // Example: list_key "abc~2" gives pos 3 and key "abc", and "abc" gives key "abc". A
        // missing argument leaves both keys empty, which makes onViewCreated skip its setup.
        val pos = storageKey.indexOf("~")
        key =
            if (pos != -1)
                storageKey.substring(0, pos)
            else storageKey
        EventReporter.logEventName("A_T_Install_Co_onCreate")
        val ctx = activity ?: return
        val vm = ViewModelFactory(
            ctx.application,
            5
        )
        // model and billModel are scoped to this fragment's own ViewModelStore.
        model = ViewModelProvider(viewModelStore, vm, defaultViewModelCreationExtras)[ThemeInstallViewModel::class.java]
        billModel = ViewModelProvider(
            viewModelStore,
            BillViewModelFactory(0),
            defaultViewModelCreationExtras
        )[BillingViewModel::class.java]
        // Scoped to the activity's store instead, so this instance outlives the fragment and is
        // shared by anything else that uses that activity store.
        resourceViewModel = ViewModelProvider(
            ctx.viewModelStore,
            ViewModelFactory(ctx.application, 3),
            ctx.defaultViewModelCreationExtras
        )[ResourceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeInstallPartBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Picks one of three label states. Watch-ad is shown when none of accessibility, permission or
     * ad-passed is set. Theme-installed is shown when one of them is set but the control is not
     * applied. Otherwise an accessibility label is shown, depending on whether the service is
     * enabled.
     */
    fun updateButtons() {
        val ctx = activity ?: return
        // Checked before binding is touched, so a set flag freezes the panel as it is.
        if (skipNextResume) return
        binding.installPanel.apply {
            badgeView.visibility = View.GONE
            if (!isAccessibilityOn && !permissionGranted && !adPassed) {
                val text = getString(R.string.watch_ad)
                installLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_advert, 0, 0, 0)
                installLabel.text = text
                badgeView.visibility =
                    if (AdHelper.initInstance(ctx).getConfig(false).installBadge &&
                        !isAccessibilityOn && !permissionGranted && !adPassed
                    ) View.VISIBLE else View.GONE
            } else if (!controlApplied) {
                val text = getString(R.string.theme_installed)
                installLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                installLabel.text = text
            } else {
                // init runs before isServiceEnabled on each refresh.
                ControlApplier.init()
                if (!ControlApplier.isServiceEnabled(ctx)) {
                    installLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_nav_accessibility, 0, 0, 0)
                    installLabel.setText(R.string.enable_accessibility)
                } else {
                    val text = getString(R.string.ac_settings)
                    installLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_accessibility, 0, 0, 0)
                    installLabel.text = text
                }
            }
            val adBurst = adPassed
            val checkedApps = isAccessibilityOn
            val guide = permissionGranted
            val purchased = purchase
            // Example: with a watermark tier, permissionGranted true and adPassed,
            // isAccessibilityOn and purchase all false, lock is true. The watermark then shows and
            // the install label hides. Setting any of those three to true clears lock.
            val lock =
                getUnlockMode().hasWatermarkTier() && !adBurst && !checkedApps && guide && !purchased
            watermarkLayout.run { visibility = if (lock && !skipNextResume) View.VISIBLE else View.GONE }
            installLabel.visibility = if (lock) View.GONE else View.VISIBLE
            // Watermark button listeners are attached only while locked; a later unlocked refresh
            // leaves them in place but hides their layout.
            if (lock) {
                watermarkCloseButton.setOnClickListener(InstallClickListener(this@ThemeInstallControlFragment, 1))
                watermarkUnlockButton.setOnClickListener(SwitchClickListener(24, ctx, this@ThemeInstallControlFragment))
            }
        }
    }

    /**
     * Returns early if the activity is missing, destroyed or finishing, before the card is
     * disabled.
     */
    fun startInstall(isNativeAd: Boolean) {
        val ctx = activity ?: return
        if (ctx.isDestroyed || ctx.isFinishing) return
        // Disabling the card blocks repeated taps. Only the no-ad branches turn it back on in this
        // method.
        binding.installPanel.installCard.isEnabled = false
        if (AdManager.getInstance(ctx).rewardedController.isReady()) {
            // This callback is wrapped in a second ActionCallback carrying the
            // "theme_install_control" source before it is passed to show.
            val callback = ActionCallback(
                8, ctx,
                this@ThemeInstallControlFragment
            )
            // This event is logged only on the rewarded path.
            EventReporter.logEvent(bundleOf("from" to "theme_install_control"), "A_AdReward_ShouldShow")
            AdManager.getInstance(ctx).rewardedController.show(
                ctx, ActionCallback(17, callback,
                    "theme_install_control"
                )
            )
        } else if (AdManager.getInstance(ctx).interstitialController.isReady()) {
            val callback = MultiPurposeCallback(
                0, ctx,
                this@ThemeInstallControlFragment
            )
            AdHelper.showInterstitialAd(ctx, null, "theme_install_control", callback, false)
        } else {
            if (isNativeAd) {
                val callback = ItemUnlockListener(this@ThemeInstallControlFragment, 3)
                AdLoadingDialog().apply { onResult = callback }
                    .apply { isCancelable = false }
                    .show(ctx.supportFragmentManager, "AdLoading")
                // The card is re-enabled right after the dialog is shown, not when the dialog
                // closes.
                binding.installPanel.installCard.isEnabled = true
            } else {
                Toast.makeText(activity, R.string.no_ad_available, Toast.LENGTH_SHORT).show()
                binding.installPanel.installCard.isEnabled = true
            }
        }
    }

    /**
     * Marks the fragment destroyed and resets StorageSetupHelper's state as well as
     * skipNextResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        StorageSetupHelper.reset()
        skipNextResume = false
    }

    /**
     * Refreshes the panel each time the fragment resumes, so flag changes made while it was paused
     * become visible.
     */
    override fun onResume() {
        super.onResume()
        updateButtons()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // An empty key skips file loading, all observers and the click listener, so the card stays
        // without a handler.
        if (key.isEmpty()) return
        // The expansion pack is checked first, and the storage directory only when the pack is not
        // found; neither result is stored apart from what loadExpansionFile sets.
        lifecycleScope.launch(Dispatchers.IO) {
            if (!loadExpansionFile()) {
                checkStorageDir()
            }
        }
        // Each of the five sources gets its own UnlockStatusCallback4 index, from 0 to 4. All are
        // tied to viewLifecycleOwner, so they stop when the view is destroyed.
        model.getThemeState(key).observe(
            viewLifecycleOwner,
            LiveDataObserver(
                19,
                UnlockStatusCallback4(
                    this,
                    0
                )
            )
        )
        billModel.purchaseState.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                19,
                UnlockStatusCallback4(
                    this,
                    1
                )
            )
        )
        model.getUnlockStatus(key, "control").observe(
            viewLifecycleOwner,
            LiveDataObserver(
                19,
                UnlockStatusCallback4(
                    this,
                    2
                )
            )
        )
        resourceViewModel.getResourceState(key, SourceType.CONTROL).observe(
            viewLifecycleOwner, LiveDataObserver(
                19,
                UnlockStatusCallback4(this, 3)
            )
        )
        resourceViewModel.getDownloadState(key, "control").observe(
            viewLifecycleOwner, LiveDataObserver(
                19,
                UnlockStatusCallback4(
                    this,
                    4
                )
            )
        )
        // Index 0 is used for the install card; updateButtons uses index 1 for the watermark close
        // button.
        binding.installPanel.installCard.setOnClickListener(InstallClickListener(this, 0))
    }
}
