/*
 * An abstract activity that hosts a single fragment, supplied by getFragment, in a container, with
 * back and edit buttons and a banner ad. onCreate inflates the layout, requires each view by id
 * and builds the binding. On first creation it adds the subclass's fragment; after recreation it
 * finds the one the fragment manager restored. The edit button starts disabled and is enabled or
 * disabled through the host callback given to the shown fragment. Its clicks toggle the button's
 * selection and call that fragment's secondary or primary action.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import bindings.StepViews
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.live.wallpaper.theme.background.launcher.free.R
import app.ui2.BaseBillFragment
import ui.FragmentListener
import viewmodel.ThemeInstallViewModel
import viewmodel.ViewModelFactory

abstract class BaseMyActivity : BaseActivity(), FragmentListener {
    lateinit var binding: StepViews

    private val adEnabled = true
    override fun isAdEnabled(): Boolean = adEnabled
    override fun isBannerHidden(): Boolean = false

    abstract val tag: String
    /**
     * Called only when savedInstanceState is null; after recreation the fragment manager supplies
     * the fragment instead.
     */
    abstract fun getFragment(): BaseBillFragment

    final override fun setFragmentListener(fragment: BaseBillFragment) {
        fragment.listener = View.OnClickListener { finish() }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up every required view by id
        val view = layoutInflater.inflate(2131623988, null, false)
        // Returns Nothing so it can follow ?: and keep each view non-null; the message names the
        // missing resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val banner = view.findViewById<AdSmallBannerView>(2131427455) ?: missingView(2131427455)
        val backButton = view.findViewById<ImageView>(2131427543) ?: missingView(2131427543)
        val divider = view.findViewById<View>(2131427568) ?: missingView(2131427568)
        val titleText = view.findViewById<TextView>(2131427712) ?: missingView(2131427712)
        val actionButton = view.findViewById<ImageView>(2131427905) ?: missingView(2131427905)
        val container = view.findViewById<FrameLayout>(R.id.fragment_container) ?: missingView(R.id.fragment_container)
        val labelText = view.findViewById<TextView>(2131429389) ?: missingView(2131429389)
        binding = StepViews(
            view as ConstraintLayout, banner, backButton, divider, titleText, actionButton, container, labelText
        )
        setContentView(binding.root)
        val themeViewModel = ViewModelProvider(
            viewModelStore, ViewModelFactory(application), defaultViewModelCreationExtras
        )[ThemeInstallViewModel::class.java]

        // Stays disabled until the shown fragment reports through its host callback.
        actionButton.isEnabled = false

        binding.backButton.setOnClickListener { finish() }

        titleText.setOnClickListener { clicked -> clicked.isSelected = !clicked.isSelected }

        // The edit button: selected, the list enters its delete mode; tapped again, leaves it.
        actionButton.setOnClickListener { clicked -> clicked.isSelected = !clicked.isSelected
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseBillFragment)
                ?.run { if (clicked.isSelected) onSecondaryAction() else onPrimaryAction() }
        }

        // After recreation this finds the restored fragment; on first creation it is null until
        // the commit block below assigns it.
        var shownFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseBillFragment
        if (savedInstanceState == null) {
            // The commit block runs immediately while the transaction is built, so shownFragment
            // is set before the host is attached, even though the transaction itself runs later;
            // state loss is tolerated.
            supportFragmentManager.commit(allowStateLoss = true) {
                val targetFragment = getFragment()
                shownFragment = targetFragment
                add(R.id.fragment_container, targetFragment, null)
            }
        }

        // If no fragment was found or added, nothing can enable the edit button.
        shownFragment?.host = { enabled: Boolean -> actionButton.isEnabled = enabled }

        lifecycle.addObserver(binding.banner)
        val billingViewModel = ViewModelProvider(
            viewModelStore, BillViewModelFactory(), defaultViewModelCreationExtras
        )[BillingViewModel::class.java]

        // Only ever hides the banner when the ad-free state turns on.
        AdsConfig.vipState.observe(this) {
            if (AdsConfig.isAdFree()) binding.banner.visibility = View.GONE
        }
        // The banner is shown only when ads are enabled and the user is not ad-free.
        if (isAdEnabled() && !AdsConfig.isAdFree()) {
            binding.banner.visibility = View.VISIBLE
            binding.banner.a(isBannerHidden())
        } else {
            binding.banner.visibility = View.GONE
        }
    }
}
