package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.iconpack.ui.CategoryPagerAdapter
import app.ads4.JumpTargetResolver
import app.model.SourceType
import app.ui2.MainMenuClickListener
import app.ui2.SearchClickListener
import app.clicks.DispatchClickListener
import android.content.Intent
import com.live.wallpaper.theme.background.launcher.free.activity.VipActivity
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.CategoryInfo
import kotlinx.coroutines.launch
import viewmodel.WallpaperViewModel
import viewmodel.WallpaperViewModelFactory

/**
 * A home tab: the top bar (menu, title, coin balance, VIP, search), the tab's category strip and
 * its list pager, which shows the loading state until the content is there. Subclasses name the
 * tab (tabType, tabName) and add their own buttons.
 */
abstract class BaseTabFragment : Fragment() {

    abstract val tabType: SourceType

    abstract val tabName: String

    lateinit var binding: TabBinding
    lateinit var billModel: BillingViewModel
    lateinit var viewModel: WallpaperViewModel
    var pagerAdapter: CategoryPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        billModel = ViewModelProvider(this, BillViewModelFactory(0))[BillingViewModel::class.java]
        viewModel = ViewModelProvider(this, WallpaperViewModelFactory(requireActivity().application, tabType))[WallpaperViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setText(
            when (tabType) {
                SourceType.THEME -> R.string.theme
                SourceType.ICON -> R.string.app_icon
                SourceType.WIDGET -> R.string.widget
                SourceType.CONTROL -> R.string.control_center
                else -> R.string.wallpaper
            }
        )
        binding.menuButton.setOnClickListener(SearchClickListener(this, requireActivity(), 0))
        binding.searchButton.setOnClickListener(SearchClickListener(this, requireActivity(), 1))
        binding.coinsView.setOnClickListener(MainMenuClickListener(requireActivity(), 1))
        // The control tab's DIY entry opens the DIY control center page.
        if (tabType == SourceType.CONTROL) {
            binding.diy.visibility = View.VISIBLE
            binding.diy.setOnClickListener(MainMenuClickListener(requireActivity(), 0))
        }
        billModel.coinsLiveData.observe(viewLifecycleOwner) { binding.coinsView.text = it.toString() }
        binding.vipButton.setOnClickListener {
            startActivity(Intent(requireContext(), VipActivity::class.java).putExtra("fromWhere", "main"))
        }
        binding.empty.setOnClickListener(DispatchClickListener(this, 28))
        refreshData()
    }

    /**
     * Shows the loading state while the tab's categories are fetched from the content server,
     * then one pager page (and tab) per category, or the empty view, whose click retries.
     */
    open fun refreshData() {
        binding.loading.visibility = View.VISIBLE
        binding.empty.visibility = View.GONE
        binding.pager.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = viewModel.loadCategoryList(tabType)
            binding.loading.visibility = View.GONE
            if (categories.isNullOrEmpty()) {
                binding.empty.visibility = View.VISIBLE
            } else {
                showCategories(categories)
            }
        }
    }

    private fun showCategories(categories: List<CategoryInfo>) {
        val adapter = CategoryPagerAdapter(requireActivity(), tabType, false)
        adapter.categories = categories
        pagerAdapter = adapter
        tabMediator?.detach()
        binding.pager.adapter = adapter
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = categories[position].name
        }.also { it.attach() }
        binding.pager.visibility = View.VISIBLE
        showJumpTarget()
    }

    /**
     * A deep link or the "type" extra may have named one of this tab's categories: its page is
     * shown once the categories are there (MainActivity asks again when a link comes while it runs).
     */
    fun showJumpTarget() {
        val categories = pagerAdapter?.categories ?: return
        JumpTargetResolver.resolve(tabName)?.let { target ->
            val index = categories.indexOfFirst { it.key == target.categoryKey }
            if (index >= 0) binding.pager.setCurrentItem(index, false)
            JumpTargetResolver.resolve()
        }
    }

    /** The VIP entry (and the premium card where there is one) is hidden for premium users. */
    fun onPremiumChanged(premium: Boolean) {
        binding.vipButton.visibility = if (premium) View.GONE else View.VISIBLE
    }
}
