/*
 * Builds the theme-install pager: one page per entry in tabs, each a fragment chosen by the tab's
 * SourceType and handed the same list_key. Created fragments are remembered by position, so
 * callers can reach a live page through getFragment. Creating the icon page also rewrites two
 * static fields on ThemeInstallFragment, so any code that reads them sees the theme-install values
 * after that page is made.
 */
package app.iconpack.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.pager.BasePagerAdapter
import app.model.SourceType
import app.ui2.IconPackFragment
import app.ui2.ThemeInstallControlFragment
import app.ui2.ThemeInstallFragment
import app.ui2.ThemeInstallWallpaperFragment
import app.ui2.LiveInstallFragment
import com.live.wallpaper.theme.background.launcher.free.R
import app.ui2.WidgetListFragment2

class ThemeInstallPagerAdapter(
    activity: FragmentActivity,
    private val listKey: String,
) : BasePagerAdapter(activity) {

    /**
     * Position-to-fragment cache filled by createFragment; a later creation for the same position
     * replaces the earlier entry.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    /**
     * Page order follows this list: wallpaper at 0, icon pack at 1 and widget at 2. It is a public
     * mutable list, so the branches below also serve any other types added to it.
     */
    val tabs = arrayListOf(
        SourceType.STILL_WALLPAPER to activity.getString(R.string.titles_wallpaper),
        SourceType.ICON to activity.getString(R.string.titles_icon_pack),
        SourceType.WIDGET to activity.getString(R.string.titles_widget),
    )

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // Each branch passes only list_key, and any SourceType without its own branch falls back
        // to WidgetListFragment2.
        val fragment = when (tabs[position].first) {
            SourceType.STILL_WALLPAPER -> ThemeInstallWallpaperFragment().apply {
                arguments = Bundle().apply {
                    putString("list_key", this@ThemeInstallPagerAdapter.listKey)
                }
            }

            SourceType.ICON -> {
                // Set each time the icon page is created, before the IconPackFragment exists,
                // overwriting the shared static values.
                ThemeInstallFragment.logTag = "A_T_Install_I"
                ThemeInstallFragment.themeType = "theme"
                IconPackFragment().apply {
                    arguments = Bundle().apply {
                        putString("list_key", this@ThemeInstallPagerAdapter.listKey)
                    }
                }
            }

            SourceType.CONTROL -> ThemeInstallControlFragment().apply {
                arguments = Bundle().apply {
                    putString("list_key", this@ThemeInstallPagerAdapter.listKey)
                }
            }

            SourceType.WIDGET -> WidgetListFragment2().apply {
                arguments = Bundle().apply {
                    putString("list_key", this@ThemeInstallPagerAdapter.listKey)
                }
            }

            SourceType.LIVE_WALLPAPER -> LiveInstallFragment().apply {
                arguments = Bundle().apply {
                    putString("list_key", this@ThemeInstallPagerAdapter.listKey)
                }
            }

            else -> WidgetListFragment2().apply {
                arguments = Bundle().apply {
                    putString("list_key", this@ThemeInstallPagerAdapter.listKey)
                }
            }
        }

        fragments[position] = fragment
        return fragment
    }

    /**
     * Returns null for a negative position or for a page not created yet: getFragment(-1) always,
     * and getFragment(2) before the widget page is built.
     */
    fun getFragment(position: Int) = if (position < 0) null else fragments[position]
}
