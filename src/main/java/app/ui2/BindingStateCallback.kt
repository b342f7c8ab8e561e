package app.ui2

import android.view.View
import app.ads4.JumpTargetResolver
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.R
import com.live.wallpaper.theme.background.launcher.free.model.JumpTargetData

/** Observed callbacks for [WallpaperTabFragment] state and navigation LiveData. */
internal class BindingStateCallback(
    private val fragment: WallpaperTabFragment,
    private val dispatchType: Int
) : (Any?) -> Unit {
    /**
     * dispatchType picks the observed value: 0 hides coins on a no-ad flag, 1 shows a count, 2
     * swaps the premium icon, and any other value handles a jump target.
     */
    override fun invoke(it: Any?) {
        when (dispatchType) {
            0 -> {
                val noAd = it as Boolean
                fragment.binding.coinContainer.visibility = if (noAd) View.GONE else View.VISIBLE
            }
            1 -> {
                @Suppress("RedundantCast")
                val count = (it as Int?) ?: 0
                fragment.binding.coinContainer.text = count.toString()
            }
            2 -> {
                val isPremium = it as Boolean
                val iconRes = if (isPremium) R.drawable.ic_unlock_ad else R.drawable.ic_lock_premium
                fragment.binding.coinContainer.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.cuberto_logo, 0, iconRes, 0
                )
            }
            else -> {
                // Handle navigation targets
                val data = it as JumpTargetData? ?: return
                val type = data.type
                if (type != "wallpaper" && type != "live") return
                val themeList = fragment.themeList
                // With no theme list loaded, the jump is ignored.
                if (themeList.isNullOrEmpty()) return

                // Already on the right tab — scroll pager to the target category
                if (type == if (fragment.wallpaperType == SourceType.STILL_WALLPAPER) "wallpaper" else "live") {
                    val info = themeList.firstOrNull { theme -> theme.key == data.categoryKey }
                    if (info != null) {
                        val index = themeList.indexOf(info)
                        if (index != -1) {
                            // Posted so the pager scroll runs on a later pass of the message
                            // queue.
                            fragment.binding.viewPager.post(ScrollToPositionRunnable(fragment, index, 0))
                        }
                    }
                    // The target is resolved only here, on the same-tab path; switching tabs does
                    // not resolve it.
                    JumpTargetResolver.resolve()
                    return
                }
                // Different tab requested — switch the toggle
                if (type == "wallpaper") {
                    // Checked selects the wallpaper tab, unchecked selects the live tab.
                    fragment.binding.wallpaperSwitch.setChecked(true)
                } else if (type == "live") {
                    fragment.binding.wallpaperSwitch.setChecked(false)
                }
            }
        }
    }
}
