/*
 * Shows the widgets for one resource key in a two-column grid and sends a chosen widget to a
 * permission prompt, a setup dialog, a preview dialog or a direct launch. onCreate obtains three
 * view models. onViewCreated derives the key from the "list_key" argument, wires the shared
 * adapter, starts an IO load, and subscribes five observers to list, state, item, unlock and
 * purchase streams. The isPro, isUnlocked, isTrial and unlockedGoodsNames fields feed
 * applyItemState's watermark decision before it calls installWidget. unlockWithAd picks whichever
 * ad path is available, and onWidgetUnlocked starts an apply coroutine and then either redraws the
 * list or installs the widget.
 */
package app.ui2

import app.iconpack.ui.GridSpacingDecoration
import app.ads4.AdHelper
import app.iconpack.ui.WidgetListAdapter
import app.ads2.AdManagerAccess
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.user.AppUtils
import billing.BillingViewModel as BillingRepository
import billing.BillingViewModel
import billing.BillViewModelFactory
import com.live.wallpaper.theme.background.launcher.free.db.entity.MyWidgetEntity
import com.live.wallpaper.theme.background.launcher.free.model.WidgetItem
import com.live.wallpaper.theme.background.launcher.free.model.hasWatermarkTier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ProviderFactory
import androidx.core.content.ContextCompat
import app.coroutine.CoroutineLauncher
import databinding.SearchSourceBinding
import app.ads3.WidgetPreviewDialog
import app.ads3.AdDialogView
import app.dialog.AdLoadingDialog
import app.dialog.MessageDialog as PermissionDialog
import util.DimensionUtils
import app.ads2.AdManager
import app.ui.Dispatcher
import kotlinx.coroutines.Dispatchers
import app.iconpack.ui.BaseItemAdapter
import app.util2.TaggedHolder
import app.util2.Banner as WidgetListAdapterListener
import app.util2.ListenerAdapter
import app.weather.WeatherRefresher
import app.weather.DetailLauncher as WidgetLauncher
import app.clicks.ActionCallback
import fragments.LiveDataObserverWrapper as LiveDataObserver
import app.model.SourceType
import utils.MathUtils
import app.viewmodel.ResourceViewModel
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory
import java.util.LinkedHashSet

class WidgetListFragment2 : Fragment() {
    lateinit var binding: SearchSourceBinding
    lateinit var model: ThemeInstallViewModel
    lateinit var billModel: BillingViewModel
    lateinit var resourceViewModel: ResourceViewModel
    /**
     * Set in onViewCreated. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var key: String
    /**
     * Keeps the full argument, including any "~" suffix that key drops.
     */
    var listKey: String? = null
    var isPro = false
    var isUnlocked = false
    /**
     * The adapter is created by the factory on the first getAdapter call, and getAdapter casts it
     * to WidgetListAdapter.
     */
    val adapterLazy: Lazy<*> = lazy(ProviderFactory(22))
    var isTrial = false
    @JvmField
    var installDialog: AdDialogView? = null
    /**
     * applyItemState checks a widget's themeGoodsName against this set. Insertion order is kept.
     */
    var unlockedGoodsNames: MutableSet<String> = LinkedHashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no attached activity, none of the view models are obtained, and later reads of
        // these lateinit fields would throw.
        val activity = activity ?: return

        val vmFactory = ViewModelFactory(activity.application, 5)
        model = ViewModelProvider(
            viewModelStore,
            vmFactory,
            defaultViewModelCreationExtras
        ).get(ThemeInstallViewModel::class.java)

        val billingFactory = BillViewModelFactory(0)
        billModel = ViewModelProvider(
            viewModelStore,
            billingFactory,
            defaultViewModelCreationExtras
        ).get(BillingViewModel::class.java)

        // model and billModel live in this fragment's store, while resourceViewModel lives in the
        // activity's store, so other fragments of that activity share it.
        val appVmFactory = ViewModelFactory(activity.application, 3)
        resourceViewModel = ViewModelProvider(
            activity.viewModelStore,
            appVmFactory,
            activity.defaultViewModelCreationExtras
        ).get(ResourceViewModel::class.java)

        Analytics.logEvent("A_T_Install_Wi_onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent. The framework attaches the returned root.
        val binding = SearchSourceBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return

        // A missing argument becomes an empty string.
        var currentKey = arguments?.getString("list_key").orEmpty()
        listKey = currentKey
        // Only the part before "~" is used as the key
        val separatorIndex = currentKey.indexOf("~")
        // Example: "clock~2" gives key "clock" while listKey stays "clock~2". A value without "~"
        // is used as it is.
        if (separatorIndex != -1) {
            currentKey = currentKey.substring(0, separatorIndex)
        }
        key = currentKey
        // With an empty key, nothing below runs: no adapter, observers or loading state are set
        // up.
        if (currentKey.isEmpty()) return

        activity.resources?.getBoolean(2131034120)

        val layout = GridLayoutManager(activity, 2)
        layout.spanSizeLookup = GridSpanLookup(activity, 4)
        binding.recyclerView.layoutManager = layout

        val unit = 1
        val size = 4f
        // Both gaps convert the same size with the same unit, so horizontal and vertical spacing
        // are equal.
        val horizontalSpace = DimensionUtils.toPixels(activity, unit, size).toInt()
        val verticalSpace = DimensionUtils.toPixels(activity, unit, size).toInt()
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(horizontalSpace, verticalSpace))

        // getAdapter returns the same lazy instance each time, so the adapter installed here is
        // the one that later gets the holder and the click listener.
        binding.recyclerView.adapter = getAdapter()

        getAdapter().fragmentHolder = WidgetListAdapterListener(8, this, activity)

        // All five observers below are WidgetListObserver instances that differ only by the index
        // 0 to 4, which picks the handler. Each is tied to viewLifecycleOwner, so it stops with
        // the view.
        resourceViewModel.resourceList(key, SourceType.WIDGET)
            .observe(viewLifecycleOwner, LiveDataObserver(26, WidgetListObserver(this, 0)))

        resourceViewModel.resourceState(key)
            .observe(viewLifecycleOwner, LiveDataObserver(26, WidgetListObserver(this, 1)))

        getAdapter().itemClickListener = ListenerAdapter(this, 17)::onItemClick

        // Only the progress bar is shown before the load starts. The list, image and text are
        // hidden here.
        binding.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        binding.textView.visibility = View.GONE
        // Runs WidgetLoadCoroutine on Dispatchers.IO in the fragment's lifecycleScope, so it is
        // cancelled when the fragment is destroyed, not when its view is.
        CoroutineLauncher.launch(
            lifecycleScope,
            Dispatchers.IO,
            null,
            WidgetLoadCoroutine(this, null),
            2
        )

        model.getWidgetItems(key)
            .observe(viewLifecycleOwner, LiveDataObserver(26, WidgetListObserver(this, 2)))

        AppUtils.getDatabase().unlockStatusDao()
            .observeUnlockStatuses(key, "widget%")
            .observe(viewLifecycleOwner, LiveDataObserver(26, WidgetListObserver(this, 3)))

        BillingRepository.purchaseState
            .observe(viewLifecycleOwner, LiveDataObserver(26, WidgetListObserver(this, 4)))
    }

    override fun onResume() {
        super.onResume()
        installDialog?.refreshConnectionState()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A result of 0 is PackageManager.PERMISSION_GRANTED, and only the first result is
        // checked. Other request codes and denials do nothing here.
        if (requestCode == 9876 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            val activity = activity ?: return
            WeatherRefresher.fetchLastLocation(activity)
        }
    }

    fun getAdapter(): WidgetListAdapter {
        return adapterLazy.value as WidgetListAdapter
    }

    fun installWidget(widgetGoods: WidgetItem, showWatermark: Boolean) {
        val activity = activity
        if (activity != null) {
            // A checkSelfPermission result other than 0 means not granted, so a type 12 widget
            // shows the permission dialog instead of being installed.
            if (widgetGoods.type == 12 && ContextCompat.checkSelfPermission(
                    activity,
                    "android.permission.ACCESS_COARSE_LOCATION"
                ) != 0
            ) {
                val listener = DialogDismissListener(this, 0)
                val dialog = PermissionDialog().apply {
                    setCancelable(true)
                    titleRes = 2132018071
                    dismissListener = listener
                }
                dialog.show(childFragmentManager, "location_permission")
            } else {
                // A type 17 widget needs music support and a non-empty MUSIC_OPEN_APP preference.
                // Without both, the setup dialog is shown and the method returns early.
                if (widgetGoods.type == 17) {
                    var valid = false
                    if (MathUtils.isMusicSupported(activity)) {
                        val prefs = activity.applicationContext.getSharedPreferences(
                            "ad_mediation_prefs",
                            0
                        )
                        val url = prefs.getString("MUSIC_OPEN_APP", "")
                        if (!url.isNullOrEmpty()) {
                            valid = true
                        }
                    }
                    if (!valid) {
                        // A dialog is created only while none is stored, so repeated taps while
                        // one is set only log the event.
                        if (installDialog == null) {
                            val owner = viewLifecycleOwner
                            val sheet = AdDialogView(activity, owner).also { dlg ->
                                dlg.setOnDismissListener(DialogDismissListener(this, 1))
                            }
                            this.installDialog = sheet
                            sheet.show()
                        }
                        Analytics.logEvent("A_T_Install_Wi_Install_onClick")
                        // This return skips the log at the end, so the event is logged once on
                        // this path too.
                        return
                    }
                }
                // Type 9 opens a preview whose Dispatcher callback carries the watermark flag. All
                // other types build a MyWidgetEntity and launch it directly.
                if (widgetGoods.type == 9) {
                    val unlocked = isUnlocked
                    val callback = Dispatcher(activity, showWatermark)
                    WidgetPreviewDialog(activity, unlocked).apply {
                        this.callback = callback
                        this.widgetItem = widgetGoods
                        this.isCompact = true
                        this.activity = activity
                        this.eventPrefix = "A_T_Install_Wi_Preview"
                        show()
                    }
                } else {
                    // A missing key becomes an empty string, and the watermark flag is passed by
                    // name.
                    val myWidget = MyWidgetEntity(
                        widgetGoods.key.orEmpty(),
                        widgetGoods.position,
                        1,
                        widgetGoods.type,
                        watermarked = showWatermark
                    )
                    WidgetLauncher.launch(activity, myWidget, true, true, true)
                }
            }
        }
        // Logged on every path that does not return early, including when no activity is attached.
        Analytics.logEvent("A_T_Install_Wi_Install_onClick")
    }

    fun unlockWithAd(widgetGoods: WidgetItem, showLoading: Boolean) {
        val activity = activity ?: return
        val manager = AdManagerAccess.getInstance(activity)
        // Fallback order: a ready rewarded ad first, then a ready interstitial, then the loading
        // dialog if showLoading is true, and otherwise a toast.
        if (manager.rewardedController.isReady()) {
            val callback = UnlockCallback(this, widgetGoods, activity)
            val bundle = Bundle()
            bundle.putString("from", "theme_install_widget")
            Analytics.logEvent(bundle, "A_AdReward_ShouldShow")

            val accessManager = AdManagerAccess.getInstance(activity)
            val cmpHelper = activity
            val actionCallback = ActionCallback(17, callback, "theme_install_widget")
            accessManager.rewardedController.show(cmpHelper, actionCallback)
        } else if (AdManagerAccess.getInstance(activity).interstitialController.isReady()) {
            val rewardCallback = MultiPurposeCallback(5, this, widgetGoods)
            AdHelper.showInterstitialAdDefault(
                activity,
                null,
                "theme_install_widget",
                rewardCallback,
                10
            )
        } else if (showLoading) {
            val key = widgetGoods
            val cb = TaggedHolder(8, this, key)
            AdLoadingDialog().apply {
                callback = cb
                // Not cancelable, so back presses and outside taps do not close the loading
                // dialog.
                setCancelable(false)
            }.show(activity.supportFragmentManager, "AdLoading")
        } else {
            Toast.makeText(getActivity(), 2132018173, Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun onWidgetUnlocked(widgetGoods: WidgetItem) {
        val activity = getActivity() ?: return
        // Launched in the activity's lifecycleScope, so the apply coroutine outlives this fragment
        // and is cancelled only with the activity.
        CoroutineLauncher.launch(
            activity.lifecycleScope,
            null,
            null,
            ApplyThemeWidgetCoroutine(this, widgetGoods, null),
            3
        )
        val mode = AppUtils.getUnlockMode()
        // If the unlock mode has a watermark tier and the user is neither pro nor unlocked, only
        // the list is redrawn. Otherwise the widget is installed at once through applyItemState.
        if (hasWatermarkTier(mode) && !this.isPro && !this.isUnlocked) {
            getAdapter().notifyDataSetChanged()
        } else {
            applyItemState(this, widgetGoods)
        }
        Toast.makeText(
            activity, 2132018551,
            Toast.LENGTH_LONG
        ).show()
    }

    companion object {
        @JvmStatic
        fun applyItemState(fragment: WidgetListFragment2, widgetGoods: WidgetItem) {
            // Passes the three account flags, whether the item is free (not isLock), and whether
            // its goods name was unlocked. The result becomes installWidget's watermark flag.
            val showWatermark = AdHelper.shouldShowWatermark(
                fragment.isPro,
                fragment.isUnlocked,
                fragment.isTrial,
                !widgetGoods.isLock,
                fragment.unlockedGoodsNames.contains(widgetGoods.themeGoodsName)
            )
            fragment.installWidget(widgetGoods, showWatermark)
        }
    }
}
