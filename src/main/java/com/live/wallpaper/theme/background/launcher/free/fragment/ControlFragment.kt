/*
 * Presents the control tab on the shared tab screen: it takes the base view, hides the tab strip,
 * adds bottom padding to the container and follows the VIP state for as long as the view lives.
 */
package com.live.wallpaper.theme.background.launcher.free.fragment

import callbacks.FragmentCallback
import main.IntCallbackWrapper
import billing.AdsConfig
import fragments.BaseTabFragment
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.model.SourceType as TabType

class ControlFragment: BaseTabFragment() {

    override val tabType: TabType = TabType.CONTROL

    override val tabName: String = "Control"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The base class builds the view and the binding, so binding can only be read after this
        // call.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // fails fast when the billing model has not been set up yet
        billModel
        // The observer is bound to the view's lifecycle, so it stops when the view is destroyed
        // and is added again when the view is rebuilt.
        AdsConfig.vipState.observe(
            viewLifecycleOwner,
            IntCallbackWrapper(26, FragmentCallback(this, 22))
        )

        binding.tabLayout.setVisibility(View.GONE)
        // The padding is applied only while the fragment has a context.
        context?.let { ctx ->
            val verticalMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, ctx.resources.displayMetrics).toInt()
            binding.container.setPadding(0, 0, 0, verticalMargin)//设置内边距
        }
        return view
    }
}
