/*
 * Presents the icon tab on the shared tab screen and shows its DIY control, whose clicks go to a
 * wrapper bound to this fragment.
 */
package com.live.wallpaper.theme.background.launcher.free.fragment

import listeners.ClickCallbackWrapper
import fragments.BaseTabFragment
import android.os.Bundle
import android.view.View
import app.model.SourceType as TabType

class IconsFragment: BaseTabFragment() {

    override val tabType: TabType = TabType.ICON

    override val tabName: String = "Icon"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class must set up binding before the DIY control is touched.
        super.onViewCreated(view, savedInstanceState)

        binding.diy.setVisibility(View.VISIBLE)
        //DIY 画面控件点击
        binding.diy.setOnClickListener(ClickCallbackWrapper(this, 26))
    }
}
