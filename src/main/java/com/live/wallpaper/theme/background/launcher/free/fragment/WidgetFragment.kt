/*
 * Presents the widget tab on the shared tab screen; while building the view it follows the VIP
 * state and shows a DIY control whose clicks go to a wrapper bound to this fragment.
 */
package com.live.wallpaper.theme.background.launcher.free.fragment

import callbacks.FragmentCallback
import billing.AdsConfig
import fragments.BaseTabFragment
import fragments.ButtonClickWrapper
import fragments.LiveDataObserverWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.SourceType as TabType

class WidgetFragment : BaseTabFragment() {

    override val tabType: TabType = TabType.WIDGET

    override val tabName: String = "Widget"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The base class creates binding here, so the DIY control below can only be reached after
        // this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // fails fast when the billing model has not been set up yet
        billModel
        AdsConfig.vipState.observe(
            viewLifecycleOwner,
            LiveDataObserverWrapper(10, FragmentCallback(this, 29))
        )

        binding.diy.setVisibility(View.VISIBLE)

        binding.diy.setOnClickListener(ButtonClickWrapper(this, 2))

        return view
    }
}
