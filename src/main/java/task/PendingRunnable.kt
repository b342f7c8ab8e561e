package task

import app.ui2.BaseCategoryFragment
import app.ui2.WallpaperTabFragment

/**
 * Posted to a category tab's pager: kind 12 (BaseCategoryFragment) and 0 (WallpaperTabFragment)
 * move it to the page [index] (a jump target's category).
 */
class PendingRunnable(private val owner: Any, private val index: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 12) (owner as BaseCategoryFragment).binding.pager.setCurrentItem(index, false)
        if (kind == 0) (owner as WallpaperTabFragment).binding.grid_view_pager.setCurrentItem(index, false)
    }
}
