/*
 * Abstract base for a tabbed category screen, where each subclass fixes a SourceType and a name.
 * onCreate builds three view models scoped to this fragment. onCreateView checks the layout's
 * children one by one and builds a CoinBinding. onViewCreated wires a ViewPager2 adapter, the
 * tabs, the buttons and the title, then calls refreshData, which loads the category list off the
 * main thread and switches between the spinner, the empty view and the pager. One page-change
 * callback is registered on each new pager and removed in onDestroyView, and four LiveData sources
 * are observed for as long as the view lives.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import com.live.wallpaper.theme.background.launcher.free.model.JumpTargetData
import com.live.wallpaper.theme.background.launcher.free.model.primaryUsesCoins
import com.live.wallpaper.theme.background.launcher.free.ui.view.ListNoDataView
import com.live.wallpaper.theme.background.launcher.free.ui.view.NavigatePagerView
import app.databinding.CoinBinding
import app.iconpack.ui.CategoryPagerAdapter
import billing.BillViewModelFactory
import billing.BillingViewModel
import app.ads.getAdBannerHelper
import app.clicks.DispatchClickListener
import app.clicks.LiveDataObserver
import pager.PageChangeCallback
import app.user.AppUtils
import app.ads4.JumpTargetResolver
import app.model.SourceType
import app.ads4.JumpTargetResolver as ConfigLiveData
import repository.BasicsRepository
import viewmodel.WallpaperViewModel as ContentRepository
import viewmodel.WallpaperViewModelFactory
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseCategoryFragment : Fragment() {
    lateinit var basicsModel: ThemeInstallViewModel
    lateinit var binding: CoinBinding
    lateinit var pagerAdapter: CategoryPagerAdapter
    lateinit var mainViewModel: ContentRepository
    /**
     * Null until the first load in refreshData returns; after that it holds the last list loaded,
     * which may be empty.
     */
    var items: List<CategoryInfo>? = null
    lateinit var billModel: BillingViewModel
    var isFirstLoad = true
    var jumpTarget: JumpTargetData? = null
    /**
     * Created once per fragment instance, so the same object is registered on every pager this
     * fragment creates and must be unregistered from each one before that pager goes away.
     */
    val pageChangeCallback = PageChangeCallback(this, 3)

    /**
     * Fixed by each subclass and read in onCreate by the view-model factory, so it must not depend
     * on any state set later.
     */
    abstract val category: SourceType

    /**
     * Key handed to JumpTargetResolver.resolve each time a view is created.
     */
    abstract val categoryName: String

    /**
     * Needs binding and pagerAdapter to be set, so it can only run after onViewCreated has created
     * the adapter. It hides both result views and disables the empty view while loading, so that
     * view's button can't be used mid-load. For example, a null or zero-size result shows and
     * re-enables the empty view, while four categories go to the adapter and the pager appears.
     */
    fun refreshData() {
        binding.progressBar.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE
        binding.pager.visibility = View.GONE
        binding.noDataView.isEnabled = false
        // Runs in the fragment's lifecycleScope, which resumes on the main thread after the IO
        // block and is cancelled only when the fragment itself is destroyed.
        lifecycleScope.launch {
            items = withContext(Dispatchers.IO) {
                mainViewModel.loadCategoryList(category)
            }
            binding.progressBar.visibility = View.GONE
            if (items.isNullOrEmpty()) {
                binding.noDataView.visibility = View.VISIBLE
                binding.noDataView.isEnabled = true
            } else {
                // The non-null assertion holds because the empty check just above has passed.
                pagerAdapter.categories = items!!
                // Full refresh: the attached TabLayoutMediator follows adapter changes, so the
                // tabs are rebuilt from the new titles.
                pagerAdapter.notifyDataSetChanged()
                binding.pager.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hook with no default behavior for subclasses to override; nothing in this class calls it.
     */
    open fun onResumeCategory() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity the method returns here, and the three lateinit models stay unset.
        activity ?: return
        // Each provider uses this fragment's own viewModelStore, so the models live as long as the
        // fragment and aren't shared with the activity. The category goes into the factory, so
        // every subclass gets a model built for its own type.
        mainViewModel = ViewModelProvider(
            viewModelStore,
            WallpaperViewModelFactory(activity!!.application, category),
            defaultViewModelCreationExtras
        )[ContentRepository::class.java]
        billModel = ViewModelProvider(
            viewModelStore,
            BillViewModelFactory(0),
            defaultViewModelCreationExtras
        )[BillingViewModel::class.java]
        basicsModel = ViewModelProvider(
            viewModelStore,
            ViewModelFactory(activity!!.application, 5),
            defaultViewModelCreationExtras
        )[ThemeInstallViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params aren't resolved against container;
        // the returned view is attached by the caller.
        val view = inflater.inflate(
            R.layout.coin,
            null,
            false
        )
        // id of the view checked last, reported when it is missing
        var missingId = R.id.app_bar
        // Each required child is looked up in a fixed order, and missingId is advanced before each
        // lookup, so the exception names the first absent view. For example, if the pager is
        // missing, missingId already holds R.id.pager when the chain falls through.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) != null) {
            missingId = R.id.bottom_navigation
            val navigatePagerView = ViewBindings.findChildViewById<NavigatePagerView>(view, R.id.bottom_navigation)
            if (navigatePagerView != null) {
                missingId = R.id.coins
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.coins)
                if (textView != null) {
                    missingId = R.id.coins_icon
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.coins_icon)
                    if (imageView != null) {
                        missingId = R.id.no_data_view
                        val noDataView = ViewBindings.findChildViewById<ListNoDataView>(view, R.id.no_data_view)
                        if (noDataView != null) {
                            missingId = R.id.progress_bar
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                            if (progressBar != null) {
                                missingId = R.id.pager
                                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                                if (viewPager != null) {
                                    missingId = R.id.search_button
                                    val imageButton =
                                        ViewBindings.findChildViewById<ImageView>(view, R.id.search_button)
                                    if (imageButton != null) {
                                        missingId = R.id.selected_classify
                                        val textView2 =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.selected_classify)
                                        if (textView2 != null) {
                                            missingId = R.id.tab_layout
                                            val tabLayout =
                                                ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                                            if (tabLayout != null) {
                                                missingId = R.id.toolbar
                                                // Checked only for presence; like app_bar and
                                                // top_toolbar, this view is not passed to the
                                                // binding.
                                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar) != null) {
                                                    missingId = R.id.toolbar_title
                                                    val textView3 =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.toolbar_title)
                                                    if (textView3 != null) {
                                                        missingId = R.id.top_toolbar
                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.top_toolbar) != null) {
                                                            // Reached only when every lookup has succeeded; the
                                                            // root cast throws ClassCastException if the layout
                                                            // root isn't a CoordinatorLayout.
                                                            binding = CoinBinding(
                                                                view as CoordinatorLayout,
                                                                navigatePagerView,
                                                                textView,
                                                                imageView,
                                                                noDataView,
                                                                progressBar,
                                                                viewPager,
                                                                imageButton,
                                                                textView2,
                                                                tabLayout,
                                                                textView3
                                                            )
                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw NullPointerException(
            "Missing required view with ID: ${
                view.getResources().getResourceName(missingId)
            }"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated on the pager that is being destroyed; the
        // next view registers the same callback again on its new pager.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity the whole setup is skipped, and pagerAdapter stays unset.
        val context = activity ?: return
        jumpTarget = JumpTargetResolver.resolve(categoryName)
        // Keeps one page on each side of the current page created.
        binding.pager.offscreenPageLimit = 1
        // A new adapter for each view; it has to be assigned before refreshData, which writes its
        // categories.
        pagerAdapter = CategoryPagerAdapter(
            context,
            category,
            false
        )
        binding.pager.adapter = pagerAdapter

        activity?.let { context2 ->
            val showHome: Boolean = category == SourceType.CONTROL && getAdBannerHelper().showHome
            binding.backButton.visibility = if (showHome) View.VISIBLE else View.GONE
            if (showHome) {
                binding.backButton.setOnClickListener(MainMenuClickListener(context2, 0))
            }
        }
        // Tab labels come from the adapter's page titles, so the tabs fill in once refreshData
        // supplies data.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }.attach()

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Starts the first load now that the adapter and the callback are in place.
        refreshData()

        binding.navigatePager.setPager(binding.pager)

        binding.noDataView.setButtonOnClickListener(DispatchClickListener(this, 28))

        // menuButton and searchButton share SearchClickListener and are told apart only by its
        // last argument.
        binding.menuButton.setOnClickListener(SearchClickListener(this, context, 0))

        binding.searchButton.setOnClickListener(SearchClickListener(this, context, 1))
        binding.coinsView.setOnClickListener(MainMenuClickListener(context, 1))
        getAdBannerHelper().setupSearchButton(binding)
        // Runs after setupSearchButton, so the button ends up visible whatever visibility that
        // call set.
        binding.searchButton.visibility = View.VISIBLE
        // Any category not listed gets an empty title; CONTROL and STILL_WALLPAPER also let the
        // banner helper adjust the title area.
        when (category) {
            SourceType.THEME -> binding.titleText.setText(R.string.theme)
            SourceType.WIDGET -> binding.titleText.setText(R.string.widget)
            SourceType.ICON -> binding.titleText.setText(R.string.app_icon)
            SourceType.CONTROL -> {
                binding.titleText.setText(R.string.control_center)
                getAdBannerHelper().setupTitle(binding)
            }

            SourceType.STILL_WALLPAPER -> {
                binding.titleText.setText(R.string.lock_wallpaper)
                getAdBannerHelper().setupTitle(binding)
            }

            else -> {
                binding.titleText.text = ""
            }
        }

        // The VIP state (which hides the coin balance) is observed only when the unlock mode uses coins. Otherwise the coins
        // view is hidden.
        if (primaryUsesCoins(AppUtils.getUnlockMode())) {
            // Observed with viewLifecycleOwner, so this and the observers below stop when the view
            // is destroyed and are added again for each new view.
            billModel.purchaseState.observe(
                viewLifecycleOwner,
                LiveDataObserver(
                    18,
                    UiStateObserver(this, 0)
                )
            )
        } else binding.coinsView.visibility = View.GONE


        // The remaining three sources are observed in every case, each with its own
        // UiStateObserver index from 1 to 3.
        basicsModel.basicsState.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                18,
                UiStateObserver(this, 1)
            )
        )
        BasicsRepository.getInstance().hasAd.observe(
            viewLifecycleOwner,
            LiveDataObserver(
                18,
                UiStateObserver(this, 2)
            )
        )
        ConfigLiveData.liveData.observe(
            viewLifecycleOwner, LiveDataObserver(
                18,
                UiStateObserver(this, 3)
            )
        )
    }
}
