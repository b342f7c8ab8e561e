/*
 * Routes one observed LiveData value to one of four handlers picked by dispatchType, each acting
 * on the wallpaper tab fragment's views. Types 0 to 2 restyle the edit FAB: its visibility, its
 * count text and its end icon. Any other type reads the value as a jump target and either scrolls
 * the grid pager to the matching category or flips the tab toggle.
 */
package app.ui2

import android.view.View
import app.ads4.JumpTargetResolver
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.JumpTargetData
import task.PendingRunnable as ScrollToPositionRunnable

/** Observed callbacks for [WallpaperTabFragment] state and navigation LiveData. */
internal class BindingStateCallback(
    private val fragment: WallpaperTabFragment,
    private val dispatchType: Int
) : (Any?) -> Unit {
    /**
     * The value is cast unchecked for each type, so each observer must be registered with the
     * dispatchType matching its LiveData's element type, or the cast throws ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (dispatchType) {
            0 -> {
                val noAd = it as Boolean
                fragment.binding.edit_fab.visibility = if (noAd) View.GONE else View.VISIBLE
            }
            1 -> {
                @Suppress("RedundantCast")
                val count = (it as Int?) ?: 0
                fragment.binding.edit_fab.text = count.toString()
            }
            2 -> {
                val isPremium = it as Boolean
                val iconRes = if (isPremium) R.drawable.ic_ad_ready else R.drawable.ic_ad_none
                fragment.binding.edit_fab.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_coin_small, 0, iconRes, 0
                )
            }
            else -> {
                // Handle navigation targets
                val data = it as JumpTargetData? ?: return
                val type = data.type
                // Only still and live wallpaper targets are handled, and a null target returns
                // early as well.
                if (type != SourceType.STILL_WALLPAPER && type != SourceType.LIVE_WALLPAPER) return
                val themeList = fragment.themeList
                // With no themes loaded there is nothing to match, and this path returns before
                // JumpTargetResolver.resolve() is reached.
                if (themeList.isNullOrEmpty()) return

                // Already on the right tab — scroll pager to the target category
                if (type == fragment.wallpaperType) {
                    val info = themeList.firstOrNull { theme -> theme.key == data.categoryKey }
                    if (info != null) {
                        val index = themeList.indexOf(info)
                        if (index != -1) {
                            // Posting defers the scroll until the pager can run it. For example, a
                            // categoryKey matching the third theme posts index 2.
                            fragment.binding.grid_view_pager.post(ScrollToPositionRunnable(fragment, index, 0))
                        }
                    }
                    // resolve() runs whether or not a category matched, but only on this same-tab
                    // path. The tab-switch path below does not call it.
                    JumpTargetResolver.resolve()
                    return
                }
                // Different tab requested — switch the toggle
                if (type == SourceType.STILL_WALLPAPER) {
                    // The toggle's checked state encodes the tab: checked for still, unchecked for
                    // live.
                    fragment.binding.main_tabs.setChecked(true)
                } else if (type == SourceType.LIVE_WALLPAPER) {
                    fragment.binding.main_tabs.setChecked(false)
                }
            }
        }
    }
}
