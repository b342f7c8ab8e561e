/*
 * Presents the theme tab on the shared tab screen; once the view exists it follows the VIP state
 * and handles clicks on the card view.
 */
package com.live.wallpaper.theme.background.launcher.free.fragment

import callbacks.FragmentCallback
import billing.AdsConfig
import fragments.BaseTabFragment
import fragments.ButtonClickWrapper
import fragments.LiveDataObserverWrapper
import android.os.Bundle
import android.view.View
import app.model.SourceType as TabType

open class ThemesFragment : BaseTabFragment() {

    override val tabType: TabType = TabType.THEME

    override val tabName: String = "Theme"


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fails fast when the billing model has not been set up yet
        billModel
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // and is added again when the view is rebuilt.
        AdsConfig.vipState.observe(
            viewLifecycleOwner,
            LiveDataObserverWrapper(7, FragmentCallback(this, 28))
        )


        binding.cardView.setOnClickListener(ButtonClickWrapper(this, 0))
    }
}
