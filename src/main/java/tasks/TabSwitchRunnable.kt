package tasks

import com.live.wallpaper.theme.background.launcher.free.fragment.WallpaperFragment

/** Rebuilds the wallpaper tab's pager for the list type the switch chose. */
class TabSwitchRunnable(private val fragment: WallpaperFragment) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.setupPager()
    }
}
