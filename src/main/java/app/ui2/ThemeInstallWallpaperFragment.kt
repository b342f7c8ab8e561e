/*
 * Shows the wallpapers of one theme, loaded by index in the background, either as a single preview
 * card or as a grid, and decides for each wallpaper whether it is offered for download or must be
 * unlocked. onCreate derives the key from the arguments and gets three view models; onViewCreated
 * starts the load on the IO dispatcher and subscribes to purchase, subscription, reward and unlock
 * streams. Each stream and the finished load write shared fields (isPurchased, isSubscribed,
 * grantedKeys, ownedKeys, bitmaps) and then call updatePreview, which redraws from those fields
 * alone. Clicks go to install, which opens the install dialog, or to requestUnlock, which tries a
 * rewarded ad, then an interstitial, then a wait dialog.
 */
package app.ui2

import android.graphics.Bitmap
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.iconpack.ui.GridSpacingDecoration
import app.adapter.ThemeInstallFragmentAdapter
import app.ads2.AdManagerAccess
import app.analytics.reportEvent
import app.analytics.reportEventWithParams
import billing.BillingViewModel
import billing.BillViewModelFactory
import app.binding.SearchBinding
import app.ads4.AdHelper
import app.user.AppUtils
import app.dialog.UnlockCallback
import app.databinding.ViewLoadingBinding
import app.ads3.InstallDialog
import app.dialog.AdLoadingDialog
import app.model.SourceType
import com.mbridge.msdk.advanced.signal.BundleUtils as DimensionUtils
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.ThemeInstallFragmentModel
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.mbridge.msdk.advanced.signal.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemeInstallWallpaperFragment : SecureWindowFragment() {

    companion object {
        /**
         * Index 0 maps to the plain "wallpaper" key; any other index goes through c_2.v with the
         * index, and these keys are what ownedKeys and grantedKeys are matched against.
         */
        fun keyForIndex(index: Int): String = if (index != 0) c_2.v(index, "wallpaper") else "wallpaper"
    }

    lateinit var binding: SearchBinding
    lateinit var key: String
    lateinit var listKey: String
    /**
     * Null until checkAvailability finishes and again after onDestroy; updatePreview does nothing
     * while it is null or empty.
     */
    var bitmaps: List<Bitmap>? = null
    var isPurchased = false
    /**
     * Written by both the resource-state observer and billModel.purchaseState, so whichever emits
     * last decides the value.
     */
    var isSubscribed = false
    lateinit var model: ThemeInstallViewModel
    lateinit var billModel: BillingViewModel
    lateinit var resourceViewModel: ResourceViewModel
    var loaded = false
    var selectedIndex = 0
    /**
     * Replaced wholesale by each non-null reward state and extended locally by the lock overlay's
     * action button.
     */
    var grantedKeys: MutableSet<String> = LinkedHashSet()
    /**
     * Null until the unlock stream emits; a null list counts every wallpaper as not owned.
     */
    var ownedKeys: ArrayList<String>? = null

    val adapter: ThemeInstallFragmentAdapter by lazy { ThemeInstallFragmentAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listKey = arguments?.getString("list_key") ?: ""
        // The part before the first "~" is the key: "abc~2" gives "abc", a value with no "~" is
        // used whole, and a missing argument gives an empty key, which makes onViewCreated return
        // early.
        key = listKey.substringBefore("~")
        reportEvent("A_T_Install_Wa_onCreate")
        val activity = activity ?: return
        model = ViewModelProvider(this, ViewModelFactory(activity.application, 5))[ThemeInstallViewModel::class.java]
        billModel = ViewModelProvider(this, BillViewModelFactory(0))[BillingViewModel::class.java]
        // Scoped to the activity rather than the fragment, so this instance is shared with
        // anything else in the activity that asks the same provider.
        resourceViewModel = ViewModelProvider(activity, ViewModelFactory(activity.application, 3))[ResourceViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.layout_main_adjust_ring, null, false)
        var missingId = R.id.include
        val includeView = ViewBindings.findChildViewById<View>(root, R.id.include)
        if (includeView != null) {
            val include = ViewLoadingBinding.bind(includeView)
            val recycler = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler)
            if (recycler != null) {
                binding = SearchBinding(root as ConstraintLayout, include, recycler, 25)
                return root
            }
            missingId = R.id.recycler
        }
        // Reached only when a required child is missing; missingId names the first one not found,
        // checking include before recycler.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bitmap list so the fragment no longer holds the images after destruction.
        bitmaps = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        if (key.isEmpty()) return
        val activity = activity ?: return
        // The load runs off the main thread; checkAvailability switches to Main itself before
        // touching views.
        lifecycleScope.launch(Dispatchers.IO) {
            checkAvailability()
        }
        // Four columns when the is_sw_600 flag is true, otherwise two.
        val span = if (activity.resources?.getBoolean(R.bool.is_sw_600) == true) 4 else 2
        binding.recycler.layoutManager = GridLayoutManager(context, span)
        val pixel1 = DimensionUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 5f).toInt()
        val pixel2 = DimensionUtils.applyDimension(activity, TypedValue.COMPLEX_UNIT_DIP, 5f).toInt()
        binding.recycler.addItemDecoration(GridSpacingDecoration(pixel1,pixel2))
        binding.recycler.adapter = adapter
        // Redraws only when the clicked item's key equals the theme key.
        adapter.listener = { model, _ ->
            if (model != null && key == model.key) updatePreview()
        }
        model.getResourceState(key, SourceType.STILL_WALLPAPER).observe(viewLifecycleOwner){
            isSubscribed = it?.second ?: false
            updatePreview()
        }
        model.getPurchaseState(key).observe(viewLifecycleOwner){
            isPurchased = it
            updatePreview()
        }
        model.getRewardState(key).observe(viewLifecycleOwner){ status ->
            if (status == null) return@observe
            // Clearing first makes the set mirror the latest reward state, so grants added by the
            // action button last only until the next emission.
            grantedKeys.clear(); grantedKeys.addAll(status.grantedKeys)
            updatePreview()
        }
        billModel.purchaseState.observe(viewLifecycleOwner){ subscribed ->
            isSubscribed = subscribed == true
            updatePreview()
        }
        model.getUnlockLiveData(key).observe(viewLifecycleOwner){ values ->
            ownedKeys = values?.let { ArrayList(it) }
            updatePreview()
        }
    }

    fun updatePreview() {
        val bitmap = bitmaps ?: return
        if (bitmap.isNullOrEmpty()) return
        val activity = activity ?: return
        binding.include.lockLabel.visibility = VISIBLE
        when {
            // Single wallpaper: the grid is hidden and the preview card always shows index 0.
            bitmap.size == 1 -> {
                selectedIndex = 0
                binding.recycler.visibility = GONE
                binding.include.wallpaperLayout.visibility = VISIBLE
                val owned = ownedKeys?.contains(keyForIndex(selectedIndex)) == true
                // Any one of purchase, ownership of the index 0 key or subscription turns the
                // label into a download action.
                if (isPurchased || owned || isSubscribed) {
                    binding.include.lockLabel.setText(R.string.download_now)
                    binding.include.lockLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_download, 0, 0, 0)
                }
                // The lock overlay is shown for owned wallpapers on a watermark tier until the key is granted
                val showLock = hasWatermarkTier(AppUtils.getUnlockMode()) && !isSubscribed && !isPurchased && owned &&
                                !grantedKeys.contains(keyForIndex(selectedIndex))
                // The lock overlay and the label are shown alternately, never together.
                binding.include.lockLayout.visibility = if (showLock) VISIBLE else GONE
                binding.include.lockLabel.visibility = if (showLock) GONE else VISIBLE
                if (showLock) {
                    binding.include.badge.visibility = GONE
                    val key = keyForIndex(selectedIndex)
                    binding.include.closeButton.setOnClickListener { install() }
                    // Granting the key locally and redrawing hides the overlay, because showLock
                    // then fails on grantedKeys.
                    binding.include.actionButton.setOnClickListener {
                        grantedKeys.add(key)
                        updatePreview()
                    }
                }
                // Recomputed after the lock block and forced off while the lock overlay is
                // visible, so the badge appears only on an unlocked-for-nobody card when the
                // installBadge config flag is on.
                binding.include.badge.visibility =
                    if (AdHelper.getInstance().getConfig(false).installBadge && !(isPurchased || owned || isSubscribed) && binding.include.lockLayout.visibility != VISIBLE) VISIBLE else GONE
                binding.include.preview.setImageBitmap(bitmap[selectedIndex])
                // Only ownedKeys decide this click: a purchased or subscribed theme whose index 0
                // key is not in ownedKeys still goes to requestUnlock.
                binding.include.card.setOnClickListener { if (owned) install() else requestUnlock(true) }
            }
            bitmap.size > 1 -> {
                binding.recycler.visibility = VISIBLE
                binding.include.wallpaperLayout.visibility = GONE
                val models = ArrayList<ThemeInstallFragmentModel>()
                bitmap.forEachIndexed { idx, bmp ->
                    val isOwned = ownedKeys?.contains(keyForIndex(idx)) == true
                    val tag = AdHelper.getInstance().getConfig(false).installBadge && !isPurchased && !isOwned && !isSubscribed

                    val btnText: String
                    val icon: Int
                    // Example: not purchased, not subscribed and keyForIndex(2) absent from
                    // ownedKeys makes index 2 locked, with the unlock label, the lock icon and a
                    // tag equal to the installBadge flag.
                    val locked = !isPurchased && !isOwned && !isSubscribed

                    if (locked) {
                        btnText = getString(R.string.unlock)
                        icon = R.drawable.ic_lock
                    } else {
                        btnText = getString(R.string.download_now)
                        icon = R.drawable.ic_download
                    }

                    // The position is the index, which the item click later copies into
                    // selectedIndex.
                    models.add(ThemeInstallFragmentModel(bmp, btnText, tag, icon, keyForIndex(idx), idx))
                }
                adapter.submitList(models)
                // Every grid item click selects its wallpaper and goes to requestUnlock, whatever its lock state.
                adapter.onItemClick = { m, _ -> if (m != null) { selectedIndex = m.position; requestUnlock(true) } }
            }

        }
    }

    fun install() {
        val activity = activity
        // The dialog opens only with an activity and at least one loaded bitmap; the click event
        // at the end is reported either way.
        if (activity != null && !bitmaps.isNullOrEmpty()) {
            reportEvent("A_T_Install_Wa_Install")
            InstallDialog(activity, activity, InstallDialogListener(activity,
                this@ThemeInstallWallpaperFragment)
            ).show()
        }
        reportEvent("A_T_Install_Wa_Install_onClick")
    }

    // Loads the wallpapers by index until none is left, then shows them on the main thread
    suspend fun checkAvailability(): Boolean {
        val activity = activity ?: return false
        var packList: List<Bitmap>? = null
        try {
            // The sequence is lazy and takeWhile stops at the first null, so if indices 0, 1 and 2
            // load and 3 returns null, three bitmaps are kept and index 4 is never tried.
            packList = generateSequence(0) { it + 1 }
                .map { index -> Preview.loadWallpaper(activity, key, index) }
                .takeWhile { it != null }
                .filterNotNull()
                .toList()
            // An empty result returns false without touching the fields, leaving loaded false and
            // the view empty.
            if (packList.isEmpty()) return false
        } catch (e: Throwable) { e.printStackTrace() }
        // If loading threw, packList is still null here, so bitmaps becomes null, updatePreview
        // returns at once, and the method still returns true.
        withContext(Dispatchers.Main) {
            bitmaps = packList
            loaded = true
            updatePreview()
        }
        return true
    }

    fun requestUnlock(waitForAd: Boolean) {
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        // Disabled while an ad is requested so repeated taps do not start several; the rewarded
        // callback, the wait branch and the toast branch enable it again.
        binding.include.card.isEnabled = false
        if (AdManagerAccess.getInstance(activity).rewardedController.isReady()) {
            // Installs only when the ad reports a reward and the activity is not finishing.
            val onRewarded: (Boolean) -> Unit = { rewarded ->
                binding.include.card.isEnabled = true
                if (rewarded && !activity.isFinishing) install()
            }
            val bundle = Bundle()
            bundle.putString("from", "theme_install_wallpaper")
            reportEventWithParams(bundle, "A_AdReward_ShouldShow")
            AdManagerAccess.getInstance(activity).rewardedController.show(activity) { rewarded ->
                onRewarded(rewarded)
            }
        } else if (AdManagerAccess.getInstance(activity).interstitialController.isReady()) {
            // On this path the install step is handed to the InstallDialogListener passed to the
            // ad helper.
            AdHelper.showInterstitialAd(activity, null, "theme_install_wallpaper", InstallDialogListener(activity, this), false)
        } else if (waitForAd) {
            val loadingDialog = AdLoadingDialog()
            // The retry passes false, so a second miss ends in the toast instead of another
            // loading dialog.
            loadingDialog.unlockCallback = UnlockCallback { requestUnlock(false) }
            loadingDialog.isCancelable = false
            loadingDialog.show(activity.supportFragmentManager, "AdLoading")
            binding.include.card.isEnabled = true
        } else {
            Toast.makeText(activity, R.string.ad_not_ready, Toast.LENGTH_SHORT).show()
            binding.include.card.isEnabled = true
        }
    }
}
