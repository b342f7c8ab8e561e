package com.live.wallpaper.theme.background.launcher.free.activity

import android.os.Bundle
import app.clicks.CallbackDispatcher
import app.clicks.DispatchClickListener
import app.dispatch.ActionDispatcher
import app.iconpack.ui.OnboardingPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityWidgetGuideBinding

/**
 * How to add a widget by hand (for launchers that can't pin one) and how to change one: two guide
 * pages in tabs, built by ActionDispatcher kind 25, their tabs by CallbackDispatcher.
 */
class WidgetGuideActivity : BaseActivity() {
    lateinit var binding: ActivityWidgetGuideBinding

    val guideAdapter: OnboardingPagerAdapter by lazy { ActionDispatcher(this, 25).invoke() as OnboardingPagerAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pager.adapter = guideAdapter
        TabLayoutMediator(binding.tabLayout, binding.pager, CallbackDispatcher(this, 1)).attach()
        binding.closeButton.setOnClickListener(DispatchClickListener(this, 4))
    }
}
