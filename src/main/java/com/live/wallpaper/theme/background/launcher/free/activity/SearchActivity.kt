/*
 * Shows a search screen whose content is a FragmentHost in the container, with a banner ad that
 * follows the lifecycle and VIP state. The banner is shown and loaded only when remote config
 * enables search ads and the user is not ad-free. The creation event is logged in both cases.
 */
package com.live.wallpaper.theme.background.launcher.free.activity

import ads.revenue.EventReporter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import billing.AdsConfig
import billing.BillViewModelFactory
import billing.BillingViewModel
import com.live.wallpaper.theme.background.launcher.free.R
import app.ads4.RemoteConfig
import app.ui2.FragmentHost
import viewbinding.SearchBinding

class SearchActivity : BaseActivity() {
        private lateinit var billModel: BillingViewModel
    private lateinit var binding: SearchBinding

        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billModel =
            ViewModelProvider(owner = this, factory = BillViewModelFactory())[BillingViewModel::class.java]
        // On recreation the fragment manager restores the existing FragmentHost, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = FragmentHost()

            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.container, fragment)
            }
        }

        lifecycle.addObserver(binding.adBanner)

        // Calls activateBanner again on each VIP state change and ignores the emitted value.
        val observer = Observer<Any?> { activateBanner() }

        AdsConfig.vipState.observe(this, observer)

        if (RemoteConfig.getInstance().getConfig(false).searchEnabled && !AdsConfig.isAdFree()) {
            binding.adBanner.setVisibility(View.VISIBLE)
            binding.adBanner.loadBanner(RemoteConfig.getInstance().getConfig(false).searchCollapsible)

            EventReporter.logEventName("A_SearchA_onCreate")
        } else {
            binding.adBanner.setVisibility(View.GONE)
            EventReporter.logEventName("A_SearchA_onCreate")
        }
    }
}
