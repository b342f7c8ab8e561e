/*
 * Runs as a coroutine body for WallpaperFragment. It notes the tab type, loads that type's
 * categories on the IO dispatcher, then continues on the calling dispatcher. There it writes the
 * result into the fragment's itemList, pager adapter and tab strip. The fragment's tabType,
 * binding, pagerAdapter and pushTargetData are state it shares with the fragment.
 */
package fragments

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the wallpaper tab's categories for its list type, then shows them as pager pages with a
 * tab each, or the empty view when there are none.
 */
class TabLoadCoroutine(
    private val fragment: WallpaperFragment,
    private val activity: FragmentActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = fragment.tabType
        val categories = withContext(Dispatchers.IO) { fragment.viewModel.loadCategoryList(type) }
        // The load is dropped if the view is gone or tabType changed while it ran (for example the
        // still/live switch flipped), so an old list never replaces a newer tab's.
        if (fragment.view == null || type != fragment.tabType) return
        val binding = fragment.binding
        binding.loading.visibility = View.GONE
        // This is stored even when null or empty, so itemList always matches the last completed
        // load.
        fragment.itemList = categories
        if (categories.isNullOrEmpty()) {
            binding.empty.visibility = View.VISIBLE
            return
        }
        fragment.pagerAdapter?.categories = categories
        fragment.pagerAdapter?.notifyDataSetChanged()
        // Old tabs are removed first, so a reload leaves one tab per category instead of appending
        // to the last set.
        binding.tabLayout.removeAllTabs()
        categories.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it.name)) }
        // Clearing first keeps repeated loads from stacking listeners that would each move the
        // pager.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.tabLayout.visibility = View.VISIBLE
        binding.pager.visibility = View.VISIBLE
        binding.navigator.setPager(binding.pager)
        // indexOfFirst gives -1 when no category's key equals the push key, and the pager then
        // stays where it is; a match jumps there without smooth scrolling.
        val key = fragment.pushTargetData?.pushTargetSubKey
        val index = categories.indexOfFirst { it.key == key }
        if (index >= 0) binding.pager.setCurrentItem(index, false)
    }
}
