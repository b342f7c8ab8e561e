package com.live.wallpaper.theme.background.launcher.free.fragment

import callbacks.FragmentCallback
import main.IntCallbackWrapper
import billing.BillingHolder
import fragments.BaseTabFragment
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.W_2
import tabs.TabType

/**
 * Everything about this tab except the hidden tab strip, the bottom padding and the premium
 * observer comes from BaseTabFragment.
 */
class ControlFragment: BaseTabFragment() {

    override val tabType: TabType = TabType.CONTROL

    override val tabName: String = "Control"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        // fails fast when the billing model has not been set up yet
        billModel
        BillingHolder.isPremium.e(
            viewLifecycleOwner,
            IntCallbackWrapper(26, FragmentCallback(this, 22))
        )

        binding.tabLayout.setVisibility(View.GONE)
        // Without an attached context the padding step is skipped and the container keeps its
        // existing padding.
        context?.let { ctx ->
            val verticalMargin = W_2.a(ctx, TypedValue.COMPLEX_UNIT_DIP, 12f).toInt()
            // Only the bottom edge is padded, by 12 in dip units; the other three edges are set to
            // zero.
            binding.container.setPadding(0, 0, 0, verticalMargin)//设置内边距
        }
        return view
    }
}
