package app.tasks

import app.ui2.WallpaperTabFragment

/** Posted by WallpaperTabFragment.setWallpaperType (kind 7): reloads the tab for the chosen type. */
class ModeSwitchRunnable(
    private val fragment: WallpaperTabFragment,
    private val immediate: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.refreshTabContent()
    }
}
