package callbacks

import com.google.android.material.tabs.TabLayout

/** The "my downloads" tabs' selection; the pager follows it through its TabLayoutMediator. */
class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
