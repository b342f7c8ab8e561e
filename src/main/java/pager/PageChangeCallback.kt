package pager

import androidx.viewpager2.widget.ViewPager2
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment

/** Page changes of the wallpaper tab's pager, chosen by kind. */
class PageChangeCallback(private val owner: Any, private val kind: Int = 0) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (kind) {
            // The category strip follows the page.
            6 -> (owner as? WallpaperFragment)?.binding?.tabLayout?.run {
                if (position < tabCount && selectedTabPosition != position) selectTab(getTabAt(position))
            }
            else -> {}
        }
    }
}
