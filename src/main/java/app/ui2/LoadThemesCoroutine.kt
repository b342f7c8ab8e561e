package app.ui2

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads WallpaperTabFragment's categories for its type, then shows them as pager pages with a tab
 * each (opening the jump target's category), or the empty view when there are none.
 */
class LoadThemesCoroutine(
    private val fragment: WallpaperTabFragment,
    private val activity: FragmentActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val type = fragment.wallpaperType
        val categories = withContext(Dispatchers.IO) { fragment.wallpaperViewModel.loadCategoryList(type) }
        // A view gone or a type switched meanwhile: the newer load shows its own list.
        if (fragment.view == null || type != fragment.wallpaperType) return
        fragment.themeList = categories
        with(fragment.binding) {
            difficulty_chip.visibility = View.GONE
            loading_progress_bar.visibility = if (categories.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (categories.isNullOrEmpty()) return
            fragment.pagerAdapter.categories = categories
            fragment.pagerAdapter.notifyDataSetChanged()
            TabLayoutMediator(tab_layout, grid_view_pager) { tab, position ->
                tab.text = fragment.pagerAdapter.getPageTitle(position)
            }.attach()
            tab_layout.visibility = View.VISIBLE
            grid_view_pager.visibility = View.VISIBLE
            val index = categories.indexOfFirst { it.key == fragment.jumpTarget?.categoryKey }
            if (index >= 0) grid_view_pager.setCurrentItem(index, false)
        }
    }
}
