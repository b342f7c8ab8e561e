/*
 * Hosts a tab that switches between still and live wallpaper lists. onCreate gets three view
 * models from the fragment's own store. onCreateView binds views by id and throws if any is
 * missing. onViewCreated picks the starting mode from a jump target, sets selection state,
 * listeners and LiveData observers. setWallpaperType posts a delayed ModeSwitchRunnable on
 * main_tabs, cancelled by the next switch or onDestroyView. refreshTabContent resets visibility,
 * installs a new CategoryPagerAdapter and launches LoadThemesCoroutine.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.JumpTargetData
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import com.live.wallpaper.theme.background.launcher.free.ui.view.NavigatePagerView
import app.databinding.WallpaperTabBinding
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.ads4.JumpTargetResolver
import banner.AdBannerProvider
import app.iconpack.ui.CategoryPagerAdapter
import app.user.AppUtils
import pager.PageChangeCallback
import app.clicks.LiveDataObserver
import chip.ui.ChipCheckedChangeListener
import fragments.ActionClickWrapper as TabClickListener
import fragments.ButtonClickWrapper
import app.model.SourceType
import app.ads4.JumpTargetResolver as ConfigLiveData
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo as Wallpaper
import app.tasks.ModeSwitchRunnable
import viewmodel.WallpaperViewModel as ContentRepository
import viewmodel.ThemeInstallViewModel
import repository.BasicsRepository
import viewmodel.ViewModelFactory
import viewmodel.WallpaperViewModelFactory
import fragments.ViewClickWrapper
import kotlinx.coroutines.launch

class WallpaperTabFragment : ViewClickWrapper() {
    lateinit var binding: WallpaperTabBinding
    lateinit var pagerAdapter: CategoryPagerAdapter

    /**
     * Starts as STILL_WALLPAPER; onViewCreated may replace it from the jump target and
     * setWallpaperType changes it. onCreate hands the value it has then to
     * WallpaperViewModelFactory, so later changes don't reach that factory.
     */
    var wallpaperType = SourceType.STILL_WALLPAPER
    var jumpTarget: JumpTargetData? = null
    var themeList: List<Wallpaper>? = null

    lateinit var basicsModel: ThemeInstallViewModel
    lateinit var billModel: BillingViewModel
    lateinit var wallpaperViewModel: ContentRepository

    /**
     * Last runnable posted by setWallpaperType, kept so it can be removed before the next post and
     * in onDestroyView.
     */
    var pendingRunnable: ModeSwitchRunnable? = null

    /**
     * One instance is held so onDestroyView can unregister the same object onViewCreated
     * registered.
     */
    val pageChangeListener = PageChangeCallback(this, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an activity no view model is created, so the lateinit models below stay unset.
        val activity = activity ?: return

        val contentFactory = WallpaperViewModelFactory(activity.application, wallpaperType)
        // Created through the fragment's own viewModelStore, so these models are kept for this
        // fragment rather than shared with the activity.
        val contentProvider = ViewModelProvider(viewModelStore, contentFactory, defaultViewModelCreationExtras)
        wallpaperViewModel = contentProvider[ContentRepository::class.java]

        val billFactory = BillViewModelFactory(0)
        val billProvider = ViewModelProvider(viewModelStore, billFactory, defaultViewModelCreationExtras)
        billModel = billProvider[BillingViewModel::class.java]

        val basicsFactory = ViewModelFactory(activity.application, 5)
        val basicsProvider = ViewModelProvider(viewModelStore, basicsFactory, defaultViewModelCreationExtras)
        basicsModel = basicsProvider[ThemeInstallViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating with no parent and attachToRoot false returns root unattached; the fragment
        // manager attaches it.
        val root = inflater.inflate(R.layout.fragment_wallpaper_tab, null, false)

        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.app_bar_layout
        // Each step sets id before its lookup, so the first null lookup leaves the block via
        // return@run with id naming the missing view for the throw below. app_bar_layout and
        // card_view are only checked for presence, not passed to the binding.
        run {
            if (ViewBindings.findChildViewById<AppBarLayout>(root, id) == null) return@run
            id = R.id.banner_ad_container
            val bannerAdContainer = ViewBindings.findChildViewById<NavigatePagerView>(root, id) ?: return@run
            id = R.id.card_view
            if (ViewBindings.findChildViewById<MaterialCardView>(root, id) == null) return@run
            id = R.id.download_indicator
            val downloadIndicator = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.edit_fab
            val editFab = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.loading_progress_bar
            val loadingProgressBar = ViewBindings.findChildViewById<ListNoDataView>(root, id) ?: return@run
            id = R.id.difficulty_chip
            val difficultyChip = ViewBindings.findChildViewById<ProgressBar>(root, id) ?: return@run
            id = R.id.grid_view_pager
            val gridViewPager = ViewBindings.findChildViewById<ViewPager2>(root, id) ?: return@run
            id = R.id.detail_text_view
            val detailTextView = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.size_text_view
            val sizeTextView = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.theme_title_view
            val themeTitleView = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.main_tabs
            val mainTabs = ViewBindings.findChildViewById<TabLayout>(root, id) ?: return@run
            id = R.id.user_info_text
            val userInfoText = ViewBindings.findChildViewById<TextView>(root, id) ?: return@run
            id = R.id.main_drawer
            val mainDrawer = ViewBindings.findChildViewById<SwitchCompat>(root, id) ?: return@run

            // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
            val coordinator = root as CoordinatorLayout
            binding = WallpaperTabBinding(
                coordinator,
                bannerAdContainer,
                downloadIndicator,
                editFab,
                loadingProgressBar,
                difficultyChip,
                gridViewPager,
                detailTextView,
                sizeTextView,
                themeTitleView,
                mainTabs,
                userInfoText,
                mainDrawer
            )
            // Reached only when every lookup above found its view.
            return coordinator
        }

        // getResourceName yields the full "package:type/entry" form, e.g. "<package>:id/edit_fab".
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity ?: return

        val resolver = JumpTargetResolver
        // The "wallpaper" target wins over "live". Both found: jumpTarget is the wallpaper one and
        // the mode is STILL_WALLPAPER; only live: LIVE_WALLPAPER; neither: jumpTarget is null and
        // the mode stays unchanged.
        val wallpaperTarget = resolver.resolve("wallpaper")
        val liveTarget = resolver.resolve("live")
        jumpTarget = wallpaperTarget ?: liveTarget
        wallpaperType = when {
            wallpaperTarget != null -> SourceType.STILL_WALLPAPER
            liveTarget != null -> SourceType.LIVE_WALLPAPER
            else -> wallpaperType
        }

        // Limit 1 keeps one page on each side of the current one built.
        binding.grid_view_pager.offscreenPageLimit = 1
        binding.main_tabs.setOnCheckedChangeListener(ChipCheckedChangeListener(this, 1))

        // main_tabs checked means still mode, and the matching label gets selected:
        // detail_text_view for still, size_text_view for live.
        if (wallpaperType == SourceType.STILL_WALLPAPER) {
            binding.detail_text_view.isSelected = true
            binding.size_text_view.isSelected = false
            binding.main_tabs.isChecked = true
        } else {
            binding.size_text_view.isSelected = true
            binding.detail_text_view.isSelected = false
            binding.main_tabs.isChecked = false
        }

        // Registered before setWallpaperType so the callback is already in place when the posted
        // mode switch runs.
        binding.grid_view_pager.registerOnPageChangeCallback(pageChangeListener)
        // Even with immediate true, the switch runs through the 250 ms post in setWallpaperType.
        setWallpaperType(wallpaperType == SourceType.STILL_WALLPAPER, immediate = true)

        binding.banner_ad_container.setPager(binding.grid_view_pager)

        binding.theme_title_view.setText(R.string.wallpaper)

        binding.user_info_text.setOnClickListener(TabClickListener(this, activity, 0))

        binding.edit_fab.setOnClickListener(MainMenuClickListener(activity, 7))

        binding.loading_progress_bar.setButtonOnClickListener(
            ButtonClickWrapper(this, 1)
        )

        binding.download_indicator.visibility = View.VISIBLE
        binding.download_indicator.setOnClickListener(TabClickListener(this, activity, 1))

        // edit_fab is hidden when the unlock mode doesn't use coins; otherwise it stays and
        // purchaseState is observed.
        if (!primaryUsesCoins(AppUtils.getUnlockMode())) {
            binding.edit_fab.visibility = View.GONE
        } else {
            // Bound to viewLifecycleOwner, so each observer stops when the view is destroyed and
            // is added again with each new view.
            billModel.purchaseState
                .observe(viewLifecycleOwner, LiveDataObserver(24, BindingStateCallback(this, 0)))
        }

        basicsModel.let {
            it.basicsState.observe(viewLifecycleOwner, LiveDataObserver(24, BindingStateCallback(this, 1)))
        }

        basicsModel.let {
            BasicsRepository.getInstance().hasAd
                .observe(viewLifecycleOwner, LiveDataObserver(24, BindingStateCallback(this, 2)))
        }

        // Also tied to viewLifecycleOwner, like the observers above.
        ConfigLiveData.liveData.observe(viewLifecycleOwner, LiveDataObserver(24, BindingStateCallback(this, 3)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the page callback and drops any pending mode switch, so neither runs against
        // a destroyed view.
        binding.grid_view_pager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.main_tabs.removeCallbacks(pendingRunnable)
    }

    fun refreshTabContent() {
        val activity = activity ?: return

        AdBannerProvider.get()

        // bg_pro_outline goes on the label of the current mode, detail_text_view for still and
        // size_text_view for live, and is cleared from the other.
        if (wallpaperType != SourceType.STILL_WALLPAPER) {
            binding.size_text_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_pro_outline, 0, 0, 0)
            binding.detail_text_view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.size_text_view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.detail_text_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_pro_outline, 0, 0, 0)
        }

        // Shows difficulty_chip and hides the other views before the new adapter is set and
        // loading starts.
        binding.difficulty_chip.visibility = View.VISIBLE
        binding.loading_progress_bar.visibility = View.GONE
        binding.grid_view_pager.visibility = View.GONE
        binding.tab_layout.visibility = View.INVISIBLE

        // A new adapter for the current wallpaperType replaces the previous one on each call.
        pagerAdapter = CategoryPagerAdapter(activity, wallpaperType, false)
        binding.grid_view_pager.adapter = pagerAdapter

        // Runs in the fragment's lifecycleScope, so the load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = LoadThemesCoroutine(this, activity))
    }

    // Applies the mode change after a short delay, dropping any pending one
    fun setWallpaperType(still: Boolean, immediate: Boolean) {
        // The type changes at once, though the posted switch runs later, so readers in between
        // already see the new mode.
        wallpaperType = if (still) SourceType.STILL_WALLPAPER else SourceType.LIVE_WALLPAPER
        // Removing the previous runnable means rapid toggles leave one switch: calls 100 ms apart
        // run only the second, about 350 ms after the first.
        binding.main_tabs.removeCallbacks(pendingRunnable)
        val runnable = ModeSwitchRunnable(this, immediate, 7)
        pendingRunnable = runnable
        binding.main_tabs.postDelayed(runnable, 250L)
    }
}
