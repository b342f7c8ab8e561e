/*
 * Builds the home pager's tabs from AdBannerProvider's configured tab types and creates each tab's
 * fragment on demand. tabTitles is computed once at construction, in the configured order, and its
 * size is the page count. createFragment maps a position back to a fragment class by comparing
 * that position's title with the same string resources, then caches the result per position.
 */
package app.iconpack.ui

import app.model.SourceType
import app.pager.BasePagerAdapter
import app.util2.AdBannerProvider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui2.BaseFragment
import app.ui2.DiyDownloadFragment
import app.ui2.DownloadControlFragment
import app.ui2.IconFragment
import app.ui2.SourceListFragment
import app.ui2.ThemeFragment
import com.live.wallpaper.theme.background.launcher.free.R

/**
 * ViewPager2 主页适配器（iconpack.ui）。
 *
 * 根据配置的 [SourceType] 列表生成对应 tab；CONTROL / DIY_CONTROL 仅在 hasControls 为 true 时加入。
 */
class MainPagerAdapter(
    val activity: FragmentActivity,
    hasControls: Boolean
) : BasePagerAdapter(activity) {

    /**
     * Unlisted types, and control types when hasControls is false, add no title, so later tabs
     * shift down a position instead of leaving a gap.
     */
    val tabTitles = buildList<String> {
        val types = AdBannerProvider.get().tabTypes
        for (type in types) when (type) {
            SourceType.STILL_WALLPAPER -> add(activity.getString(R.string.nav_wallpaper))
            SourceType.WIDGET    -> add(activity.getString(R.string.nav_widget))
            SourceType.ICON      -> add(activity.getString(R.string.nav_icon_pack))
            SourceType.THEME     -> add(activity.getString(R.string.nav_theme))
            SourceType.CONTROL   -> if (hasControls) add(activity.getString(R.string.downloaded))
            SourceType.DIY_CONTROL -> if (hasControls) add(activity.getString(R.string.diy))
            else                 -> { /* 其他类型不展示 */ }
        }
    }

    // 按 position 缓存已创建的 Fragment
    val fragmentCache = LinkedHashMap<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        // cached：position 对应 Fragment 不变，直接返回
        fragmentCache[position]?.let { return it }
        val title = tabTitles.get(position)
        val act = activity
        // Matching is by localized title, so two tab types with equal strings resolve to whichever
        // check comes first; any unmatched title falls back to ThemeFragment.
        val fragment = if (title == act.getString(R.string.nav_theme)) ThemeFragment()
        else if (title == act.getString(R.string.nav_widget)) BaseFragment()
        else if (title == act.getString(R.string.nav_icon_pack)) IconFragment()
        else if (title == activity.getString(R.string.nav_wallpaper)) SourceListFragment()
        else if (title == activity.getString(R.string.downloaded)) DownloadControlFragment()
        else if (title == activity.getString(R.string.diy)) DiyDownloadFragment()
        else ThemeFragment()
        fragmentCache[position]=fragment
        return fragment
    }

    override fun getItemCount() = tabTitles.size
}
