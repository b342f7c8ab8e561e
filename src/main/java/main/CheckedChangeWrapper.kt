package main

import android.view.View
import android.widget.CompoundButton
import app.model.SourceType
import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment
import tasks.TabSwitchRunnable

/**
 * The wallpaper tab's still/live switch (kind 2): checked is still, unchecked is live. The pager
 * is rebuilt 250 ms later, so quick toggles load once.
 */
class CheckedChangeWrapper(private val fragment: WallpaperFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val type = if (checked) SourceType.STILL_WALLPAPER else SourceType.LIVE_WALLPAPER
        fragment.binding.stillTab.isSelected = checked
        fragment.binding.liveTab.isSelected = !checked
        if (type == fragment.tabType && fragment.pagerAdapter != null) return
        fragment.tabType = type
        val switchView: View = fragment.binding.switchView
        switchView.removeCallbacks(fragment.tabSwitchRunnable)
        fragment.tabSwitchRunnable = TabSwitchRunnable(fragment).also { switchView.postDelayed(it, 250L) }
    }
}
