/*
 * An abstract activity that shows a tab strip over a swipe pager of pages, with back and edit
 * buttons and a banner ad. onCreate inflates the layout, requires each view by id and wraps them
 * in a binding. It then links the pager to the shared adapter and to the tab strip, whose titles
 * come from the adapter's tabTitles. On first creation it reads a source-type code from the intent
 * and jumps to the tab whose title matches that type. The edit button forwards to whichever page
 * fragment is currently shown, and onDestroy removes the page callback that onCreate registered.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import bindings.DownloadStepViews
import pager.PageChangeCallback
import callbacks.TabSelectedListener
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.live.wallpaper.theme.background.launcher.free.R
import app.model.SourceType
import app.iconpack.ui.MainPagerAdapter
import app.ui2.BaseBillFragment
import ui.FragmentListener
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory

open abstract class BaseDownloadActivity : BaseActivity(), FragmentListener {
    lateinit var binding: DownloadStepViews

    /**
     * Built lazily, so the adapter is created on its first use in onCreate rather than while the
     * activity is being constructed.
     */
    val adapter: MainPagerAdapter by lazy {
        MainPagerAdapter(this, true)
    }
    /**
     * Kept as a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private val pageChangeCallback = PageChangeCallback(this)
    private val adEnabled = true
    override fun isAdEnabled(): Boolean = adEnabled
    override fun isBannerHidden(): Boolean = false

    abstract val screenName: String
    var pendingIndex = DEFAULT_FLAGS


    companion object {
        /**
         * Used in onCreate as the lowest valid tab index, so a lookup result of -1 never moves the
         * pager.
         */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Final, so every fragment that reports through this listener gets a click handler that closes
     * the activity, and subclasses cannot change that.
     */
    final override fun setFragmentListener(fragment: BaseBillFragment) {
        fragment.listener = View.OnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up every required view by id
        val view = layoutInflater.inflate(2131623987, null, false)
        // Returns Nothing so it can follow ?: and keep each looked-up view non-null; the message
        // names the resource for the id that was not found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val banner = view.findViewById<AdSmallBannerView>(2131427455) ?: missingView(2131427455)
        val backButton = view.findViewById<ImageView>(2131427543) ?: missingView(2131427543)
        val titleText = view.findViewById<TextView>(2131427712) ?: missingView(2131427712)
        val actionButton = view.findViewById<ImageView>(2131427905) ?: missingView(2131427905)
        val pager = view.findViewById<ViewPager2>(2131428957) ?: missingView(2131428957)
        val tabLayout = view.findViewById<TabLayout>(2131429320) ?: missingView(2131429320)
        val labelText = view.findViewById<TextView>(2131429389) ?: missingView(2131429389)
        binding = DownloadStepViews(
            view as ConstraintLayout, banner, backButton, titleText, actionButton, pager, tabLayout, labelText
        )
        setContentView(binding.root)
        val themeViewModel = ViewModelProvider(
            viewModelStore, ViewModelFactory(application), defaultViewModelCreationExtras
        )[ThemeInstallViewModel::class.java]

        binding.backButton.setOnClickListener { finish() }

        binding.titleText.setOnClickListener { clicked -> clicked.isSelected = !clicked.isSelected }

        // The edit button: selected, the shown tab enters its delete mode; tapped again, leaves it.
        binding.actionButton.setOnClickListener { clicked -> clicked.isSelected = !clicked.isSelected
            (adapter.fragmentCache[binding.pager.currentItem] as? BaseBillFragment)?.run { if (clicked.isSelected) onSecondaryAction() else onPrimaryAction() }
        }

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // The adapter must be set before TabLayoutMediator.attach, which throws if the pager has
        // no adapter.
        binding.pager.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())

        // One tab is made per adapter page, titled by tabTitles at the same position, so tabTitles
        // needs at least as many entries as the adapter has pages.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = adapter.tabTitles[position]
        }.attach()


        // The intent is read only on first creation, so a recreated activity is not forced back to
        // the initial tab.
        if (savedInstanceState == null) {
            // When the extra is absent, the default NO_VALUE code falls to the else branch and
            // yields -1.
            val code = intent.getIntExtra(
                "extra_initial_source_type", SourceType.NO_VALUE.code()
            )
            // Each known type is mapped by the index of its localized tab title; indexOf gives -1
            // when the adapter has no such title, for example WIDGET with no widget tab.
            val targetIndex = when (SourceType.fromCode(code)) {
                SourceType.THEME -> adapter.tabTitles.indexOf(getString(R.string.tab_theme_tr))
                SourceType.WIDGET -> adapter.tabTitles.indexOf(getString(R.string.tab_widget_tr))
                SourceType.ICON -> adapter.tabTitles.indexOf(getString(R.string.tab_icon_tr))
                SourceType.STILL_WALLPAPER -> adapter.tabTitles.indexOf(getString(R.string.tab_still_wallpaper_tr))
                SourceType.CONTROL -> adapter.tabTitles.indexOf(getString(R.string.tab_control_tr))
                SourceType.DIY_CONTROL -> adapter.tabTitles.indexOf(getString(R.string.tab_diy_control_tr))
                else -> -1
            }
            if (targetIndex >= DEFAULT_FLAGS) {
                // Passing false jumps straight to the tab without a scroll animation.
                binding.pager.setCurrentItem(targetIndex, false)
            }
        }
        lifecycle.addObserver(binding.banner)
        val billingViewModel = ViewModelProvider(
            viewModelStore, BillViewModelFactory(), defaultViewModelCreationExtras
        )[BillingViewModel::class.java]

        // Runs on each vipState change but only ever hides the banner; it never shows it again.
        AdsConfig.vipState.observe(this) {
            if (AdsConfig.isAdFree()) binding.banner.visibility = View.GONE
        }
        // Sets the initial visibility: the banner is shown only when ads are enabled and the user
        // is not ad-free.
        if (isAdEnabled() && !AdsConfig.isAdFree()) {
            binding.banner.visibility = View.VISIBLE
            binding.banner.a(isBannerHidden())
        } else {
            binding.banner.visibility = View.GONE
        }


    }

    final override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
}
